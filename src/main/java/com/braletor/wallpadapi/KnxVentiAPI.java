/*
 * Sends ventilation commands through the inherited SendNReadCMD_str and SendNReadCMD_int calls,
 * each with a command name and up to five numeric arguments, and turns the replies into int status
 * codes, cached device state or byte arrays. Text replies are split on semicolons: the first field
 * is SUCCESS or a failure marker, and on failure the second field is stored as an error code in
 * ErrorCode. The constructor asks for the device count, which sizes data.Device, and the Refresh
 * methods fill those slots with parsed Venti objects. SetReservationSchedule reads slot 0 to
 * choose its wind limit, so whether a refresh ran first changes what it accepts.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.commons.DataClasses.Venti;
import com.braletor.wallpaddevservice.DevCtrCMD;

public class KnxVentiAPI extends WallPadDevAPI {

	private final String TAG = "VentiAPI";

	/**
	 * Debug output goes through DebugLogOutput and is written only while this flag is true.
	 */
	private final boolean DEBUG_LOG_ON = true;
	private void DebugLogOutput(String logStr){
		if (DEBUG_LOG_ON){
			Log.d(TAG, logStr);
		}
	}

	/**
	 * Public cache shared by GetDeviceCount, both Refresh methods and SetReservationSchedule.
	 */
	public Data data;
	
	/**
	 * DeviceCnt is a byte, so the largest count it can hold is 127. After a good count query,
	 * Device has exactly DeviceCnt slots, and each slot stays null until a refresh fills it.
	 */
	public static class Data{
		public byte DeviceCnt = 0;
		public Venti[] Device = null;
		
		public Data(){
			DeviceCnt = 0;
			Device = null;
		}		
		
		
	}	

	/**
	 * DevctrCMD must be set before GetDeviceCount runs, because that call sends a command. Its
	 * return value is ignored, so data may keep a count of 0; Refresh(index, ...) asks for the
	 * count again in that case.
	 */
	public KnxVentiAPI(DevCtrCMD devctrcmd) {
		DebugLogOutput("VentiAPI create " + devctrcmd);
		ErrorCode = new APIErrorCode();
		DevctrCMD = devctrcmd;
		TitleStr = "KNXVENTILATION";
		data = new Data();
		GetDeviceCount();
	}

	/**
	 * Copies the Venti.WIND levels so callers can use them from this class.
	 */
	public static class WIND {
		public static byte LOW = Venti.WIND.LOW;
		public static byte MID = Venti.WIND.MID;
		public static byte HI = Venti.WIND.HI;
		public static byte AUTO = Venti.WIND.AUTO;
		public static byte BYPASS = Venti.WIND.BYPASS;
	}	
	
	/**
	 * Returns 0 on success, -101 when there is no reply, -102 when the reply has other than two
	 * fields, -100 when the count does not parse, and -1 for a zero or negative count or a device
	 * failure. Example: "SUCCESS;3" sets DeviceCnt to 3 and Device to a new Venti[3] with all
	 * slots null.
	 */
	private int GetDeviceCount(){
		
		String result = SendNReadCMD_str("NOSINKCTRL", "GetDeviceCount", 0,0,0,0,0);	
        if (result == null) return -101;
        String[] outputs=result.split(";");
        if (outputs==null) return -101;
        if (outputs.length==2)
        {
            if (outputs[0].equals("SUCCESS"))
            {
     		   byte DeviceCnt;
    		   try{
    			   // Byte.parseByte throws for values above 127, such as "200", and that leads to
    			   // -100.
    			   DeviceCnt = Byte.parseByte(outputs[1]);
    		   }catch (Exception e) {
    				Log.e(TAG, "[GetDeviceCount] - [Exception Error] Parse (" + 2 + ")");
    				e.printStackTrace();
    				return -100;
    		   }

    		   // A count of 0 leaves data as it was, so a later Refresh will query again.
    		   if (DeviceCnt > 0) {
        		   data.DeviceCnt = DeviceCnt;
        		   data.Device = new Venti[DeviceCnt];
        		   
        		   return 0;
    			   
    		   }
    		   else return -1;
            }
            else
            {
                // Any first field other than SUCCESS is treated as failure, and its second field
                // is parsed as the error code.
                int errcode = Integer.parseInt(outputs[1]);
                ErrorCode.Set_Error_Code(errcode);
                return -1;
            }
        }
		else return -102;				
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int Refresh(byte index, boolean force_send){
		// The count is fetched lazily here when the constructor's query did not set it.
		if (data.DeviceCnt <= 0){
			if (GetDeviceCount() < 0) {
                Log.w(TAG, "[Refresh] data.DeviceCnt is '0' - Not Yet !!!");			
				return -110;
			}
		}
		// (byte)0xFF equals -1 and means all devices. Example: with DeviceCnt 2, index 2 gives
		// -300, while index 1 refreshes only device 1.
		if ((index != (byte)0xFF) && ((index < 0) || (index >= data.DeviceCnt))) { //INDEX (전체일 경우 < -1 >)
            Log.w(TAG, "[Refresh] Param - Index  Out Of Range !!! (Index:" + String.format("0x%02X", index) + ")");  
			return -300;
		}
		else{
			String str = "";
			
			// force_send chooses the SINKCTRL tag; otherwise NOSINKCTRL is sent.
			if (force_send) str = "SINKCTRL";
			else str = "NOSINKCTRL";
			
			if (index != (byte)0xFF){
				return ProcResult(index, SendNReadCMD_str(str, "Refresh", index, 0,0,0,0));		
			}
			else{
				// The loop stops at the first failure, so later devices keep their earlier state.
				// If i has not reached DeviceCnt afterwards, a failure happened and -1 is
				// returned.
				int i = 0;
				int ret_value = 0;
				while (i < data.DeviceCnt){
					ret_value = ProcResult(i, SendNReadCMD_str(str, "Refresh", i, 0,0,0,0));
					if (ret_value < 0){ 
						break;
					}
					
					i++;
				}
				
				if (i < data.DeviceCnt)	return -1; //전체 체크하다고 중간에 FALSE가 있을경우 false
				else return 0; //전체 체크하고 false가 없을경우 TRUE
			}				
		}	
	}
		
	/**
	 * Returns 0 and replaces data.Device[index] only when every field parses. A null reply throws
	 * NullPointerException at split, and a short reply throws ArrayIndexOutOfBoundsException; the
	 * catch turns both into -1. Fields 1 to 16 are read in a fixed order that must match the
	 * device's reply.
	 */
	private int ProcResult(int index, String result){
		DebugLogOutput("ProcResult : " + result);		
		try {
	        String[] outputs=result.split(";");
	        if (outputs==null) return -101;
	        // On FAIL the device's own code is stored in ErrorCode and -1 is returned.
	        if (outputs[0].equals("FAIL"))
	        {
	            int code = Integer.parseInt(outputs[1]);
	            ErrorCode.Set_Error_Code(code);
	            return -1;
	        }
	        else if (outputs[0].equals("SUCCESS"))
	        {			    	   
	        	// A fresh object is filled and stored only at the end, so a parse failure part way
	        	// through leaves the earlier cached entry untouched.
	        	Venti venti = new Venti();
	        	
		    	venti.OnOff= Boolean.parseBoolean(outputs[1]);
		    	venti.Reservation= Boolean.parseBoolean(outputs[2]);
		    	venti.Wind=Byte.parseByte(outputs[3]);
		    	venti.Timer=Integer.parseInt(outputs[4]);
		    	venti.Fault= new Venti.FAULT(Byte.parseByte(outputs[5]));
		    	venti.Support= new Venti.SUPPORT(Byte.parseByte(outputs[6]));
		    	venti.Support2= new Venti.SUPPORT2(Byte.parseByte(outputs[7]));
		    	venti.HeaterStatus=Byte.parseByte(outputs[8]);
		    	venti.HeaterTimeRemaining=Byte.parseByte(outputs[9]);
		    	venti.ByPass= Boolean.parseBoolean(outputs[10]);
		    	venti.AutoDriving= Boolean.parseBoolean(outputs[11]);
		    	venti.BathRoom= Boolean.parseBoolean(outputs[12]);
		    	venti.InnerCycle= Boolean.parseBoolean(outputs[13]);
		    	venti.OutAirClean= Boolean.parseBoolean(outputs[14]);
		    	venti.AirCleanAuto= Boolean.parseBoolean(outputs[15]);
		    	venti.Sleep= Byte.parseByte(outputs[16]);
		    	data.Device[index] = venti;
		    	
		    	return 0;
	        }
	        else return -1;	        
			
		} catch (Exception e) {
			Log.e(TAG, "[Exception Error] ProcResult");
			e.printStackTrace();
			return -1;
		}		
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int Refresh(boolean force_send){
			// As in Refresh(index, ...): the count is fetched first, and slot 0 gets a Venti to fill.
			if (data.DeviceCnt <= 0 && GetDeviceCount() < 0) return -110;
			if (data.Device[0] == null) data.Device[0] = new Venti();
			String str = "";
			
			if (force_send) str = "SINKCTRL";
			else str = "NOSINKCTRL";
		
			String result = SendNReadCMD_str(str, "Refresh", 0,0,0,0,0);	
	        if (result == null) return -101;
	        String[] outputs=result.split(";");
	        if (outputs==null) return -101;
	        // 17 fields are SUCCESS plus the 16 state values read below. Any other count returns
	        // -102.
	        if (outputs.length==17)
	        {
	            if (outputs[0].equals("SUCCESS"))
	            {
	               // advanced before each parse so the log shows the failing step
	               int index = 1;
			   	   try {
					    	data.Device[0].OnOff= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].Reservation= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].Wind=Byte.parseByte(outputs[index++]);
					    	data.Device[0].Timer=Integer.parseInt(outputs[index++]);
					    	data.Device[0].Fault= new Venti.FAULT(Byte.parseByte(outputs[index++]));
					    	data.Device[0].Support= new Venti.SUPPORT(Byte.parseByte(outputs[index++]));
					    	data.Device[0].Support2= new Venti.SUPPORT2(Byte.parseByte(outputs[index++]));
					    	data.Device[0].HeaterStatus=Byte.parseByte(outputs[index++]);
					    	data.Device[0].HeaterTimeRemaining=Byte.parseByte(outputs[index++]);
					    	data.Device[0].ByPass= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].AutoDriving= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].BathRoom= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].InnerCycle= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].OutAirClean= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].AirCleanAuto= Boolean.parseBoolean(outputs[index++]);
					    	data.Device[0].Sleep= Byte.parseByte(outputs[index++]);
				   } catch (Exception e) {
						Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + index + ")");
						e.printStackTrace();
						return -100;
				   }	

			      return 0;
	            }
	            else
	            {
	                // Non-SUCCESS replies of the right length record their second field as the
	                // error code.
	                int code = Integer.parseInt(outputs[1]);
	                ErrorCode.Set_Error_Code(code);    
			        return -1;
	            }
	        }
			else return -102;			
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetOnOff(byte index, boolean onoff){		
		// The on/off value goes in the first argument and the device index in the second. The
		// result is whatever SendNReadCMD_int returns.
		return SendNReadCMD_int("SINKCTRL", "SetOnOff", onoff? 1: 0,index,0,0,0);	
	}	
	
	public int SetOnOff(boolean onoff){		
		// The index-free form sends 0 where the indexed form sends the index.
		return SendNReadCMD_int("SINKCTRL", "SetOnOff", onoff? 1: 0,0,0,0,0);	
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetWind(byte changewind ){
		// The level is checked with Venti.WIND.CheckRange before anything is sent, and an
		// out-of-range value returns -300.
		if (!Venti.WIND.CheckRange(changewind)){
            Log.w(TAG, "[SetWind] Param : ChangeWind  Out Of Range !!!" + String.format("0x%02X", changewind));  
			return -300;
		}
		else{
			return SendNReadCMD_int("SINKCTRL", "SetWind", changewind,0,0,0,0);
		}
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetWind(byte index,byte changewind ){
		// Same range check as the single-device form; the index then goes in the second argument.
		if (!Venti.WIND.CheckRange(changewind)){
            Log.w(TAG, "[SetWind] Param : ChangeWind  Out Of Range !!!" + String.format("0x%02X", changewind));  			
			return -300;
		}
		else{
			return SendNReadCMD_int("SINKCTRL", "SetWind", changewind,index,0,0,0);
		}
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetTimer(int settimer ){

		// The cast keeps only the low 8 bits. For example, 300 is sent as 44 and 200 as -56.
		return SendNReadCMD_int("SINKCTRL", "SetTimer", (byte)settimer,0,0,0,0);		
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetTimer(byte index, int settimer ){

		return SendNReadCMD_int("SINKCTRL", "SetTimer", (byte)settimer,index,0,0,0);		
	}	
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetReservationOnOff(boolean onoff){

		return SendNReadCMD_int("SINKCTRL", "SetReservationOnOff", onoff? 1: 0,0,0,0,0);			
	}

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetReservationOnOff(byte index, boolean onoff){

		return SendNReadCMD_int("SINKCTRL", "SetReservationOnOff", onoff? 1: 0,index,0,0,0);			
	}	
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetReservationSchedule( byte[] schedule ){
		// Returns -1 for null, -2 unless there are exactly 24 slots, and -3 when any slot is above
		// the allowed wind maximum. Otherwise it returns the send result.
		if (schedule == null) return -1;
		if (schedule.length != 24) return -2;
		
		// The highest wind value a schedule slot may hold is HI, raised to BYPASS only when the
		// first device reports WindowVenti; until a refresh has filled data.Device[0], HI is
		// used.
		byte bWIND_MAX = WIND.HI;
		if (data.Device != null && data.Device[0] != null && data.Device[0].Support2.WindowVenti) bWIND_MAX = WIND.BYPASS;

		for (int i=0;i<schedule.length;i++){
			if (schedule[i] > bWIND_MAX) return -3;
		}

		// The whole 24-byte array is sent through the byte[] overload.
		return SendNReadCMD_int("SINKCTRL", "SetReservationSchedule",  schedule);		
	}	

	/**
	 * Needs exactly 25 fields, SUCCESS plus 24 values, and returns a new 24-byte array. Because
	 * the length check comes first, a short failure reply returns null without recording its error
	 * code.
	 */
	public byte[] GetReservationSchedule(){
		   String result=SendNReadCMD_str("NOSINKCTRL", "GetReservationSchedule",  0,0,0,0,0);
		   if (result == null) return null;
		   Log.d("WALLPADAPI", "GetReservationSchedule cmd ret : " + result);		   
		   String[] outputs=result.split(";");
		   if (outputs == null) return null;
		   if (outputs.length != 25) return null;
		   if (outputs[0].equals("SUCCESS"))
		   {
			   int index=1;
			   byte[] tempstr;
			   try {
				   
				   tempstr = new byte[24];
				   
				   for (int i = 0; i < 24; i++){
					   // Each value must fit in a byte. One bad field makes the whole call return
					   // null.
					   tempstr[i] = Byte.parseByte(outputs[index++]);
				   }
								   
			   } catch (Exception e) {
					Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + index + ")");
					e.printStackTrace();
					return null;
			   }	
						
			   return tempstr;
		   }
		   else 
		   {
			   int errcode = Integer.parseInt(outputs[1]);
			   ErrorCode.Set_Error_Code(errcode);
			   return null;
		   }
	}
	
	/**
	 * Parses the reply exactly like the index-free form but asks for one device's schedule.
	 */
	public byte[] GetReservationSchedule(byte index){

		   String result=SendNReadCMD_str("NOSINKCTRL", "GetReservationSchedule",  index, 0,0,0,0);
		   if (result == null) return null;
		   Log.d("WALLPADAPI", "GetReservationSchedule cmd ret : " + result);		   
		   String[] outputs=result.split(";");
		   if (outputs == null) return null;
		   if (outputs.length != 25) return null;
		   if (outputs[0].equals("SUCCESS"))
		   {
			   int outIndex=1;
			   byte[] tempstr;
			   try {
				   
				   tempstr = new byte[24];
				   
				   for (int i = 0; i < 24; i++){
					   tempstr[i] = Byte.parseByte(outputs[outIndex++]);
				   }
								   
			   } catch (Exception e) {
					Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + outIndex + ")");
					e.printStackTrace();
					return null;
			   }	
						
			   return tempstr;
		   }
		   else 
		   {
			   int errcode = Integer.parseInt(outputs[1]);
			   ErrorCode.Set_Error_Code(errcode);
			   return null;
		   }	

	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetHeater(boolean heater){

		// Heater on/off is sent as 1 or 0 in the first argument.
		return SendNReadCMD_int("SINKCTRL", "SetHeater", heater? 1: 0,0,0,0,0);			
	}

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetHeater(byte index, boolean heater){

		return SendNReadCMD_int("SINKCTRL", "SetHeater", heater? 1: 0,index,0,0,0);			
	}

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetByPass(boolean bypass){

		return SendNReadCMD_int("SINKCTRL", "SetByPass", bypass? 1: 0,0,0,0,0);			
	}

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetByPass(byte index, boolean bypass){

		return SendNReadCMD_int("SINKCTRL", "SetByPass", bypass? 1: 0,index,0,0,0);			
	}	
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetFilterReset(){

		// Sends no arguments besides zeros; the indexed form passes the index in the first
		// argument, not the second as the other indexed setters do.
		return SendNReadCMD_int("SINKCTRL", "SetFilterReset",  0,0,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetFilterReset(byte index){

		// The index is the first argument here.
		return SendNReadCMD_int("SINKCTRL", "SetFilterReset",  index,0,0,0,0);			
	}	
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetAutoDriving(boolean autodriving){

		// Like the other toggles, the flag is sent as 1 or 0 in the first argument and 0 for the
		// index.
		return SendNReadCMD_int("SINKCTRL", "SetAutoDriving", autodriving? 1: 0,0,0,0,0);			
	}

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetAutoDriving(byte index, boolean autodriving){

		return SendNReadCMD_int("SINKCTRL", "SetAutoDriving", autodriving? 1: 0,index,0,0,0);			
	}
	
	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetInnerCycle(boolean innercycle){

		return SendNReadCMD_int("SINKCTRL", "SetInnerCycle", innercycle? 1: 0,0,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetInnerCycle(byte index, boolean innercycle){

		return SendNReadCMD_int("SINKCTRL", "SetInnerCycle", innercycle? 1: 0,index,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetOutAirClean(boolean outairclean){

		return SendNReadCMD_int("SINKCTRL", "SetOutAirClean", outairclean? 1: 0,0,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetOutAirClean(byte index, boolean outairclean){

		return SendNReadCMD_int("SINKCTRL", "SetOutAirClean", outairclean? 1: 0,index,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetAirCleanAuto(boolean aircleanauto){

		return SendNReadCMD_int("SINKCTRL", "SetAirCleanAuto", aircleanauto? 1: 0,0,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetAirCleanAuto(byte index, boolean aircleanauto){

		return SendNReadCMD_int("SINKCTRL", "SetAirCleanAuto", aircleanauto? 1: 0,index,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetSleepMode(boolean sleepmode){

		// Sleep mode is sent as 1 or 0, although Refresh reads Sleep back as a byte value.
		return SendNReadCMD_int("SINKCTRL", "SetSleepMode", sleepmode? 1: 0,0,0,0,0);			
	}	

	//리턴값 0 성공
	//리턴값 0 미만 실패
	public int SetSleepMode(byte index, boolean sleepmode){

		// The indexed form sends the device index in the second argument.
		return SendNReadCMD_int("SINKCTRL", "SetSleepMode", sleepmode? 1: 0,index,0,0,0);			
	}	
}

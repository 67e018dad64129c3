/*
 * Controls a system air conditioner through a DevCtrCMD command channel. Read paths send a named
 * command through the inherited SendNReadCMD_str and SendNReadCMD_int helpers and parse the
 * semicolon-separated reply into the shared data.Device model. Write paths check arguments, pack
 * them into bytes and forward them. The constructor must refresh INFO before SETTING, because
 * every refresh other than INFO, and each per-unit call, needs the inside-unit count that INFO
 * stores. Results are int codes: 0 success, -300 bad argument, -110 device not ready, -111
 * whole-system refresh failed, -101 missing or malformed reply, -100000 caught exception, or an
 * error code taken from the device reply.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Holds one device model in data and reaches the device only through the superclass send helpers.
 * Most public calls catch Exception and return -100000 instead of throwing.
 */
public class SystemAirconAPI extends WallPadDevAPI {
	private final String TAG = "SystemAirconAPI";
	/**
	 * Compile-time switch read by DebugLogOutput. While it is true, every debug message goes to
	 * Log.d, including the full raw reply logged at the start of each parser.
	 */
	private final boolean DEBUG_LOG_ON = true;

    /**
     * Gates only debug-level output. Warnings and errors call Log directly and are always written,
     * whatever DEBUG_LOG_ON holds.
     */
    private void DebugLogOutput(String debugMessage) {
	    if(DEBUG_LOG_ON) {
	    	Log.d(TAG, debugMessage); 
	    }
	}

	/**
	 * Selectors for Refresh. Values 0 to 14 each address one inside unit and match slot numbers in
	 * data.Device.Aircon. -1 asks for all units in one reply, while 100 and 110 pick the info and
	 * setting blocks. Refresh rejects any other byte with -300.
	 */
	public static final class REFRESH_IDX 
	{
	    public static final byte  AIRCON_01= (byte)(0);	                
	    public static final byte  AIRCON_02=  (byte)(1);                    
	    public static final byte AIRCON_03=  (byte)(2);                    
	    public static final byte AIRCON_04=  (byte)(3);                    
	    public static final byte AIRCON_05=  (byte)(4);                    
	    public static final byte AIRCON_06=  (byte)(5);                    
	    public static final byte AIRCON_07=  (byte)(6);                    
	    public static final byte AIRCON_08=  (byte)(7);                    
	    public static final byte AIRCON_09=  (byte)(8);                    
	    public static final byte AIRCON_10=   (byte)(9);                    
	    public static final byte AIRCON_11=  (byte)(10);                   
	    public static final byte AIRCON_12=  (byte)(11);                   
	    public static final byte AIRCON_13=  (byte)(12);                   
	    public static final byte AIRCON_14=  (byte)(13);                   
	    public static final byte AIRCON_15=  (byte)(14);	    
	    /**
	     * Negative, so it lies outside the 0..14 unit range; Refresh has to test for it explicitly
	     * next to that range check.
	     */
	    public static final byte ALL=  (byte)(-1);
	    public static final byte INFO=  (byte)(100);                    
	    public static final byte SETTING=  (byte)(110); 
	}

    /**
     * The only mode values SetPollingMode accepts; any other mode byte returns -300 there.
     */
    public static final class POLLING_MODE {
        public static final byte Normal         = (byte)(2);
        public static final byte FixRoom        = (byte)(3);
    }

	
	/**
	 * Container for the shared device model. The parse methods write into Device, so callers read
	 * results here after a Refresh returns 0.
	 */
	public static class Data {
		public DataClasses.SystemAircon Device = null;
		
		public Data(){
			this.Device = new DataClasses.SystemAircon();
		}																															                    
	}
	
	/**
	 * Created in the constructor before the first Refresh. Refresh and checkAirconIndexRange
	 * dereference it on most paths.
	 */
	public Data data;
	
	/**
	 * Fills the inherited fields, builds the model, then reads info followed by setting. Both
	 * failures are only logged, so construction completes even when the device gave no usable
	 * reply.
	 */
	public SystemAirconAPI(DevCtrCMD in_DevctrCMD){
		
		this.DebugLogOutput("SystemAirconAPI create " + in_DevctrCMD);
		
		
		this.ErrorCode 	= new APIErrorCode();
		super.DevctrCMD = in_DevctrCMD;
		super.TitleStr  = "AIRCON";
		
		// Allocated before the refreshes below, because Refresh reads this.data.Device.info on
		// every path except INFO.
		this.data  		= new Data();
		
		//Initial Get Status.
		int nRet = this.Refresh(REFRESH_IDX.INFO, false);
		
		// INFO is requested with bReal false because Refresh rejects INFO with true (-300). A
		// result of 0 means ParsingInfo has stored a new info block.
		if(nRet == 0){			

			byte hRoomCount = this.data.Device.info.hInsideAirconCnt;
	        Log.i(TAG, "GetInfo() - OK!!! (RoomCount:" + hRoomCount + ")");

			// Passes the parsed inside-unit count on to the model. Later index checks compare
			// against Aircon.length rather than against this count directly.
			this.data.Device.setInsideAirConditionerCnt(hRoomCount);
		}
		else{
			Log.i(TAG, "GetInfo() - fail!!! " + nRet);
		}
		
		// SETTING only works after INFO: Refresh returns -110 for SETTING while hInsideAirconCnt
		// is zero or below. Swapping these two calls would make the setting read fail on a fresh
		// model.
		int nRet2 = this.Refresh(REFRESH_IDX.SETTING, false);
		
		if(nRet2 == 0){
			// Reads the count from info again, since ParsingSetting replaces only the setting
			// block and leaves info as INFO left it.
			byte hRoomCount = this.data.Device.info.hInsideAirconCnt;
	        Log.i(TAG, "GetInfo() - OK!!! (RoomCount:" + hRoomCount + ")");
			this.data.Device.setInsideAirConditionerCnt(hRoomCount);
		}
		else{
			Log.i(TAG, "GetInfoSetting() - fail!!! " + nRet2);
		}
		
	}
	
	/**
	 * Checks index and bReal, checks readiness, then sends a Refresh command carrying the index
	 * and returns the status of the parser that matches it. Example: Refresh(3, false) passes the
	 * checks, sends NOSINKCTRL Refresh 3 and returns ParsingEachAircon's result. That result is 0
	 * once the unit named in the reply has been stored.
	 */
	public int Refresh(byte index, boolean bReal){
	    String strReCtrl;
	 
	    // Accepts only 0..14, -1, 100 and 110. For example, 15 or 50 fails every comparison and
	    // returns -300 here before anything is sent.
	    if( (index < REFRESH_IDX.AIRCON_01 ||
	    		index > REFRESH_IDX.AIRCON_15 ) && 
	    		index != REFRESH_IDX.ALL && 
	    		index != REFRESH_IDX.INFO &&
	    		index !=REFRESH_IDX.SETTING) {
	    	Log.w(TAG, "[Refresh] Param (Index) Out Of Range !!! (" + index + ")");
	    	return -300;
	    }

		// INFO and SETTING can only be read with bReal false. Asking for either with true returns
		// -300 before any exchange.
		if(index == REFRESH_IDX.INFO && bReal == true) {
			Log.w(TAG, "[Refresh] If the Index is REFRESH_IDX.INFO does not support the real(true)"); 
			return -300;
		}
		if(index == REFRESH_IDX.SETTING && bReal == true) {
			Log.w(TAG, "[Refresh] If the Index is REFRESH_IDX.SETTING does not support the real(true)"); 
			return -300;
		}

	    // Every index except INFO needs a known inside-unit count, because INFO is the reply that
	    // supplies it. Until INFO has parsed a count above zero, units, ALL and SETTING return
	    // -110.
	    if( index != REFRESH_IDX.INFO ) {
			if(this.data.Device.info.hInsideAirconCnt <= 0){
		    	Log.w(TAG, "[Refresh] DEVICE IS NOT READY (" + index + ")");
		    	
				return -110;
		    }
		}


        // bReal only chooses the mode string passed as the first argument of the send helpers.
        // INFO and SETTING always use NOSINKCTRL below, whatever was chosen here.
        if(bReal == true) {
            strReCtrl = "SINKCTRL";
        }
        else {
            strReCtrl = "NOSINKCTRL";
        }

        //# Aircon Index -----------------------------------------------------------------------------
        if( index >= REFRESH_IDX.AIRCON_01 && index <= REFRESH_IDX.AIRCON_15) {
			// Second check, this time against the model: the index must also be below
			// Aircon.length. With a four-slot array, index 5 passes the 0..14 test above but ends
			// here with -300.
			if(this.checkAirconIndexRange(index) != 0) {
				Log.w(TAG, "[Refresh] Param (Index) Out Of Range #2 !!! (" + index + ")");
				return -300;
			}

			// The index goes as the first numeric argument. The reply is parsed and stored by
			// ParsingEachAircon, and its status, including a device error code, is returned
			// unchanged.
			String retData = SendNReadCMD_str(strReCtrl,"Refresh",(int)index,0,0,0,0);					
			return ParsingEachAircon(retData);
		}
        //# All ---------------------------------------------------------------------------------------
		else if(index == REFRESH_IDX.ALL) {
            int ret = 0;
			// With bReal true the ALL path takes two exchanges. First a SINKCTRL Refresh whose int
			// result must be 0; a non-zero result stops with -111 before the reply data is
			// fetched.
			if (bReal == true) {
				ret = SendNReadCMD_int(strReCtrl, "Refresh", (int) index, 0, 0, 0, 0);

				if (ret != 0) {
					return -111;
				}
				// Switched so the read below uses NOSINKCTRL, the same mode as the bReal false
				// case.
				strReCtrl = "NOSINKCTRL";
			}

			String retData = SendNReadCMD_str(strReCtrl,"Refresh",(int)index,0,0,0,0);					
            // Every parse failure, including a device error code carried in the reply, collapses
            // to -111 here. Callers of ALL therefore never see the specific code.
            int r = ParsingEntireAircon(retData);		
			
			if(r != 0){
				return -111;	
			}
			else if(this.data.Device.info.hInsideAirconCnt <= 0){
				// ParsingEntireAircon does not touch info, so this checks the count from the last
				// INFO read again; zero or less also gives -111.
				return -111;	
			}
		}
        //# Info ---------------------------------------------------------------------------------------
		else if(index == REFRESH_IDX.INFO) {
			// bReal was already forced false for INFO above, so NOSINKCTRL is always sent. On
			// success ParsingInfo has replaced data.Device.info.
			String retData = SendNReadCMD_str("NOSINKCTRL","Refresh",(int)index,0,0,0,0);					
			return ParsingInfo(retData);
		}
		//# Setting ---------------------------------------------------------------------------------------
		else if(index == REFRESH_IDX.SETTING) {
			// Like INFO, SETTING always reads with NOSINKCTRL. On success ParsingSetting has
			// replaced data.Device.setting.
			String retData = SendNReadCMD_str("NOSINKCTRL","Refresh",(int)index,0,0,0,0);
			return this.ParsingSetting(retData);
		}
		//# Error
		else {
			Log.w(TAG, "[Refresh] Param (Index) Out Of Range #2 !!! (" + index + ")");
			return -300;
		}

	    // Only the ALL branch falls through to here; every other branch returns its own status.
	    return 0;
	}
	
	/**
	 * Parses a single-unit reply of 13 fields: SUCCESS, slot index, inside ID, power, mode, air
	 * volume, swing, set temperature, current temperature, outdoor error, indoor error and two
	 * error codes. The record goes to the slot index taken from the reply, not the index the
	 * caller asked for. Example: SUCCESS;2;5;1;0;2;true;24;26;false;false;0;0 stores a record with
	 * ID 5, set 24 and current 26 at Aircon[2].
	 */
	private int ParsingEachAircon(String ret){
		  int i = 0;
		  byte retValue = 0;
		  DataClasses.SystemAircon.AirconUnitData aircon = null;
		  
		  String[] retData = null;	  
		  
		  this.DebugLogOutput("[ParsingEachAircon] START - (ret:" + ret + ")");
		  
		  try {
			  		  
		  	// A null reply means no text came back from the send helper and maps to -101.
		  	if(ret == null){
		  		Log.w(TAG, "[ParsingEachAircon] ret return value is null !!!");
		  		return -101;			  
		  	}
		  	
	        // String Parsing
	      	retData = ret.split(";");	      	
	      	
		  	if(retData == null){
		  		Log.w(TAG, "[ParsingEachAircon] retData value is null !!!");
		  		return -101;			  
		  	}
		  	
		  	// The first field decides success. In an error reply the second field is parsed as the
		  	// device error code and returned as is, so FAIL;-5 returns -5. A lone non-SUCCESS
		  	// field returns -101, and a non-numeric second field throws and returns -100000.
		  	if(retData[i++].equals("SUCCESS") == false){
		  		
		  		if( retData.length >= 2)
		  		{
		  			int ecode = Integer.parseInt(retData[1]);
		  			Log.w(TAG, "[ParsingEachAircon] retData[0] No Success #1 (" + ecode + ")");  
		  			return ecode;
		  		}
		  		else
		  		{
		  			Log.w(TAG, "[ParsingEachAircon] retData[0] No Success #2 (" + retData[i-1] + ")");  
		  			return -101;
		  		}						  
		  	}
		 
			aircon = new DataClasses.SystemAircon.AirconUnitData();
			
		  	// Slot index in the data array. It is parsed as a byte, so text above 127 throws
		  	// NumberFormatException and ends in -100000; the same holds for every byte field
		  	// below.
		  	retValue = Byte.parseByte(retData[i++]);  // index
		  
		  	aircon.hInsideID  			= Byte.parseByte(retData[i++]); //Inside Unit ID.
		  
		  	aircon.hPower    			= Byte.parseByte(retData[i++]);  
		  	aircon.hMode     			= Byte.parseByte(retData[i++]);  
		  	aircon.hAirVol   			= Byte.parseByte(retData[i++]);  
		  	// Boolean.parseBoolean yields true only for the text true in any letter case. Any
		  	// other text, including 1, gives false without an error.
		  	aircon.bAirSwing 			= Boolean.parseBoolean(retData[i++]);  
		  	aircon.hSetTemper      		= Byte.parseByte(retData[i++]);  						  	
			aircon.hCurrentTemper  		= Byte.parseByte(retData[i++]);  
   			aircon.bOutAirconError   	= Boolean.parseBoolean(retData[i++]);		 
   			aircon.bInsideAirconError  	= Boolean.parseBoolean(retData[i++]);		 
   			aircon.hErrorCode1      	= Byte.parseByte(retData[i++]);  						  	
			aircon.hErrorCode2  		= Byte.parseByte(retData[i++]);
			
	        // Stored last, so a reply that fails anywhere above leaves the old record in place. A
	        // slot index outside the array throws here and returns -100000 without storing
	        // anything.
	        this.data.Device.Aircon[retValue] = aircon;		  		   
		  } catch (Exception e) {
		      Log.e(TAG, "[Exception] ParsingEachAircon(String ret)");	
		      e.printStackTrace();
		      return -100000;
		  }
		  
	      return 0;
	}
	
	/**
	 * Parses a whole-system reply: SUCCESS, a unit count n, then n groups of the 11 unit fields
	 * that ParsingEachAircon reads after its slot index. Units go to Aircon[0..n-1] in reply
	 * order, so with n = 2 the reply needs 2 + 22 = 24 fields. Slots at or above n keep their
	 * previous records.
	 */
	private int ParsingEntireAircon(String ret){
		  
		  int i = 0, nCnt = 0;
		  byte retValue = 0;
		  DataClasses.SystemAircon.AirconUnitData aircon = null;
		  
		  String[] retData = null;
		  
		  
		  this.DebugLogOutput("[ParsingEntireAircon] START - (ret:" + ret + ")");
		  
		  try {
			  		  
		  	if(ret == null){
		  		Log.w(TAG, "[ParsingEntireAircon] ret return value is null !!!");
		  		return -101;			  
		  	}
		  	
	        // String Parsing
	      	retData = ret.split(";");
	      	
	      	
		  	if(retData == null){
		  		Log.w(TAG, "[ParsingEntireAircon] retData value is null !!!");
		  		return -101;			  
		  	}
		  	
			// Tell success.
			if(!retData[i++].equals("SUCCESS") ) {
				if( retData.length >= 2)
				{
					int ecode = Integer.parseInt(retData[1]);
	                Log.w(TAG, "[ParsingEntireAircon] retData[0] No Success #1 (" + ecode + ")");
	                return ecode;
				}
				else
				{
					Log.w(TAG, "[ParsingEntireAircon] retData[0] No Success #2 (" + retData[i-1] + ")");
					return -101;
				}
			}

			// The count is used only as the loop bound; it is not written to info, which Refresh
			// checks separately after this returns.
			retValue = Byte.parseByte(retData[i++]);
			  
		  	// Each record is stored as soon as it is parsed. An exception part way through
		  	// therefore leaves earlier slots updated and later ones old, and the method returns
		  	// -100000. An n larger than Aircon.length ends the same way once the store throws.
		  	for(nCnt=0;nCnt<retValue;nCnt++)
	      	{
		  		aircon = new DataClasses.SystemAircon.AirconUnitData();
			  
			  	aircon.hInsideID  			= Byte.parseByte(retData[i++]); //Inside Unit ID.
			  
			  	aircon.hPower    			= Byte.parseByte(retData[i++]);  
			  	aircon.hMode     			= Byte.parseByte(retData[i++]);  
			  	aircon.hAirVol   			= Byte.parseByte(retData[i++]);  
			  	aircon.bAirSwing 			= Boolean.parseBoolean(retData[i++]);  
			  	aircon.hSetTemper      		= Byte.parseByte(retData[i++]);  
				aircon.hCurrentTemper  		= Byte.parseByte(retData[i++]);
				
	   			aircon.bOutAirconError   	= Boolean.parseBoolean(retData[i++]);		 
	   			aircon.bInsideAirconError  	= Boolean.parseBoolean(retData[i++]);
				
	   			aircon.hErrorCode1      	= Byte.parseByte(retData[i++]);  						  	
				aircon.hErrorCode2  		= Byte.parseByte(retData[i++]);
				
		        this.data.Device.Aircon[nCnt] = aircon;		 
		        
		        this.DebugLogOutput(this.data.Device.Aircon[nCnt].ToDebugString());
	      	}			  
		  } catch (Exception e) {
		      Log.e(TAG, "[Exception] ParsingEntireAircon(String ret)");	
		      e.printStackTrace();
		      return -100000;
		  }
		  
	      return 0;
	}
	
	
	/**
	 * Parses the info reply: SUCCESS followed by 27 fields in fixed order. These are 11 bytes of
	 * counts, vendor, status, firmware and protocol values, 4 temperature limits and 12 support
	 * flags. A shorter reply throws on the missing index and returns -100000, while extra trailing
	 * fields are ignored. The new Info replaces data.Device.info only after every field has
	 * parsed, so a bad reply keeps the previous block.
	 */
	private int ParsingInfo(String ret){
		  int i = 0;
		  DataClasses.SystemAircon.Info info = null;
		  
		  String[] retData = null;	  
		  
		  this.DebugLogOutput("[ParsingInfo] START - (ret:" + ret + ")");
		  
		  try {
			  
			  if(ret == null){
				  Log.w(TAG, "[ParsingInfo]" + " ret return value is null !!!");
				  return -101;
			  }
			  
			  //Parse.
		      	retData = ret.split(";");
		      	
		      	
			  if(retData == null){
			  		Log.w(TAG, "[ParsingInfo]" + " retData value is null !!!");
			  		
			  		return -101;
			  }
			  
			  if(retData[i++].equals("SUCCESS") == false){
				  
				  if( retData.length >= 2)
				  {
					  int ecode = Integer.parseInt(retData[1]);
				  	  Log.w(TAG, "[ParsingInfo] retData[0] No Success #1 (" + ecode + ")");  
					  return ecode;
				  }
				  else
				  {
					  Log.w(TAG, "[ParsingInfo] retData[0] No Success #2 (" + retData[i-1] + ")");  
					  return -101;
				  }
	  	
			  }
			  
			  //Parsing Data.
			  info = new DataClasses.SystemAircon.Info();
			  
			  info.hInsideAirconCnt = Byte.parseByte(retData[i++]);  //Inside Aircon Count. (If Inside Aircon Count is 0, That means device is not ready.)
			   
			  info.hVendor       	= Byte.parseByte(retData[i++]);
			  info.hAirconStatus    = Byte.parseByte(retData[i++]);
			  info.hFwVer_Year      = Byte.parseByte(retData[i++]);
			  info.hFwVer_Month     = Byte.parseByte(retData[i++]);
			  info.hFwVer_Day       = Byte.parseByte(retData[i++]);
			  info.hFwVer_No    	= Byte.parseByte(retData[i++]);
			  info.hProtocolVer_Main = Byte.parseByte(retData[i++]);
			  info.hProtocolVer_Sub    	= Byte.parseByte(retData[i++]);
			  info.hOutsideAirconCnt    	= Byte.parseByte(retData[i++]);
			  info.hFirtstOutAirconCnt  	= Byte.parseByte(retData[i++]);																

			  // The SetUnitDeviceStatus overloads compare a requested temperature against these
			  // limits, cooling pair first, then heating pair.
			  info.Support.hMinCoolSetTemper   	= Byte.parseByte(retData[i++]);
			  info.Support.hMaxCoolSetTemper   	= Byte.parseByte(retData[i++]);
			  info.Support.hMinHeatSetTemper   	= Byte.parseByte(retData[i++]);
			  info.Support.hMaxHeatSetTemper   	= Byte.parseByte(retData[i++]);

			  // Flags are read in this exact order. Moving a line shifts every later field by one,
			  // and because parseBoolean never fails, the shift would raise no error.
			  info.Support.bV2CMDUsage              = Boolean.parseBoolean(retData[i++]);
			  info.Support.bModeCtrl                = Boolean.parseBoolean(retData[i++]);
			  info.Support.bAirVolCtrl              = Boolean.parseBoolean(retData[i++]);
			  info.Support.bCtrlOnResidualHeatRemoval       = Boolean.parseBoolean(retData[i++]);
			  info.Support.bChangeTemperRange               = Boolean.parseBoolean(retData[i++]);
			  info.Support.bFCUInterlock            = Boolean.parseBoolean(retData[i++]);

			  info.Support.bModeCooling             = Boolean.parseBoolean(retData[i++]);
			  info.Support.bModeFan          		= Boolean.parseBoolean(retData[i++]);
			  info.Support.bModeHeating     	    = Boolean.parseBoolean(retData[i++]);
			  info.Support.bModeDehumidify          = Boolean.parseBoolean(retData[i++]);
			  info.Support.bModeAuto          	= Boolean.parseBoolean(retData[i++]);
				
			  info.Support.bAirSwing          	= Boolean.parseBoolean(retData[i++]);
			  
			  // Whole-object replacement: code holding the old info reference keeps seeing the old
			  // values.
			  this.data.Device.info = info;
			  
		  	  
		  }catch (Exception e) {
		      Log.e(TAG, "[ParsingInfo]" + " Exception Error");
		      e.printStackTrace();
		      
		      return -100000;
		  }
		
	      return 0;
	}
		
	
	
	/**
	 * Parses the setting reply: SUCCESS, three setting bytes, the group setting status, a group
	 * count g, then g triples of number and two values. Example: g = 2 needs 6 + 6 = 12 fields.
	 * The new Setting replaces data.Device.setting only after the loop completes, so a failure
	 * keeps the previous one.
	 */
	private int ParsingSetting(String ret){

		  int i = 0;
		  DataClasses.SystemAircon.Setting setting = null;
		  String[] retData = null;
			    
		  this.DebugLogOutput("[ParsingSetting] START - (ret:" + ret + ")");
		  
		  try {
			  
			  if(ret == null){
				  Log.w(TAG, "[ParsingSetting] ret return value is null !!!");
				  return -101;
			  }
			  
			  //Parse.
			  retData = ret.split(";");
		      	
			  if(retData == null){
				  Log.w(TAG, "[ParsingSetting] retData value is null !!!");
		  		
				  return -101;
			  }
	
			  if(retData[i++].equals("SUCCESS") == false)
			  {
				  if( retData.length >= 2) {
					  int ecode = Integer.parseInt(retData[1]);
				  	  Log.w(TAG, "[ParsingSetting] retData[0] No Success #1 (" + ecode + ")");
					  return ecode;
				  }
				  else {
					  Log.w(TAG, "[ParsingSetting] retData[0] No Success #2 (" + retData[i-1] + ")");
					  return -101;
				  }
			  }
			  			  
			  setting = new DataClasses.SystemAircon.Setting();

			  setting.hSettingStatus    	= Byte.parseByte(retData[i++]);
			  setting.hAirconSetting    	= Byte.parseByte(retData[i++]);
			  setting.hManufactureSetting   = Byte.parseByte(retData[i++]);

			  setting.groupinfo.hSettingStatus 	= Byte.parseByte(retData[i++]);
			  setting.groupinfo.hGroupCnt 		= Byte.parseByte(retData[i++]);
			  
			  // The count is passed to setGroupCnt before the loop, because the loop then writes
			  // setting.groupinfo.group[ii] and depends on that array holding at least cnt
			  // entries.
			  int cnt = setting.groupinfo.hGroupCnt;
			  setting.groupinfo.setGroupCnt((byte)cnt);
		      	
			  int ii=0;
			  // A count of zero or a negative byte skips the loop, so no triples are read and the
			  // group table stays as setGroupCnt left it.
			  for(ii=0;ii<cnt;ii++)
			  {
				  setting.groupinfo.group[ii].hNo         		= Byte.parseByte(retData[i++]);
				  setting.groupinfo.group[ii].hGroupValue01      = Byte.parseByte(retData[i++]);
				  setting.groupinfo.group[ii].hGroupValue02      = Byte.parseByte(retData[i++]);
			  }			
			  
			  this.data.Device.setting = setting;
			  
		  } catch (Exception e) {
		      Log.e(TAG, "[Exception] ParsingSetting(String ret)");	
		      e.printStackTrace();
		      return -100000;
		  }
		  	  
	      return 0;
	}
	
	
	/**
	 * ----- Description
	 *
	 * Function : SetUnitDeviceStatus()
	 * SetData ---------------------------------------------------------------------------------------------------------------------
	 * | DevCtr | DevIdx | Index | SetData                                |                                                          |
	 * ---------------------------------------------------------------------------------------------------------------------------
	 * |  CMD   |  Idx   |  hIdx | Power|Vol|Mode|AirSwing|SetTemper       | hStatus:0x00 on success, other is error code...          |
	 * Return		= (Type:int), mSuccess or Error code.
	 */		

	/**
	* UNDER DEF is SetUnitDeviceStatus values setData. et temper 是沒有要設 只要傳0
	*/
	
    public int SetUnitDeviceStatus(byte hIndex,              //int hIndex (0~14) 
    							   int nSetData,			//Packed setting data (Power, Vol, Mode, AirSwing)
    							   double SetTemp) 			//Set temperature (0 = not set)
    {    
    	// Sends an already packed setting byte for one unit. A failed index check returns
    	// checkAirconIndexRange's own code, -110 or -100000, rather than -300.
    	try {    
    		int nIndexRet = checkAirconIndexRange(hIndex);
        	if(nIndexRet != 0) {
 			   Log.w(TAG, "[SetUnitDeviceStatus] hIndex Out Of Range !!! (" + hIndex + ")");
				return nIndexRet;
 		   	}

        	
            if(this.CheckParamSetMode(nSetData) != 0) {
        	   Log.w(TAG, "[SetUnitDeviceStatus] SetMode Out Of Range !!! (" + String.format("%02X", nSetData) + ")");
			   return -300;
        	}

            // Set Temperature
            byte refSetTemp = (byte)SetTemp;
            // The double is narrowed to a whole byte before the range test, so 24.9 is checked and
            // sent as 24. Only an exact 0.0 skips the test, and the narrowed value, 0 in that
            // case, is still sent as the temperature argument.
            if(SetTemp != 0.0) {
    			// Tests against the cooling limits from the last INFO read. With limits 18 and 30,
    			// 17.5 becomes 17 and returns -300.
    			if( refSetTemp < this.data.Device.info.Support.hMinCoolSetTemper ||
	    				refSetTemp > this.data.Device.info.Support.hMaxCoolSetTemper) {

                    Log.w(TAG, "[SetUnitDeviceStatus] SetMode Out Of Range !!! - (" + refSetTemp + ")");
                    return -300;
	    		}
            }

			// The packed byte is forwarded unchanged as the second argument and the temperature as
			// the third. The int result of the exchange is the call's status.
			return this.SendNReadCMD_int("SINKCTRL",
                "SetUnitDeviceStatus",
                (int)hIndex,
                nSetData,
                (int)refSetTemp,
                0,
                0);
			
    	} catch (Exception e) {
	        Log.e(TAG, "[Exception] SetUnitDeviceStatus(byte hIndex, int nSetData, double SetTemp)");
            e.printStackTrace();
		      return -100000;
		  }
    }

    public int SetUnitDeviceStatus(byte hIndex,         //Index
    		byte hPower,            							//power
    		byte hAirVol,           							//Air Volume
    		byte hMode,             							//Mode                                            
            boolean bAirSwing,    								//AirSwing
    		byte hSetTemper)       							//Set temperature (0 = not set)
    {    
    	// Checks each field against the ranges defined in DataClasses, checks the temperature
    	// against the chosen mode's limits, then packs the four fields into one byte for the same
    	// SetUnitDeviceStatus command.
    	try {
    		int nIndexRet = checkAirconIndexRange(hIndex);
        	if(nIndexRet != 0) {
	   			   Log.w(TAG, "[SetUnitDeviceStatus] hIndex Out Of Range !!! (" + hIndex + ")");
					return nIndexRet;
	   		}

			if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetUnitDeviceStatus] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetUnitDeviceStatus] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetUnitDeviceStatus] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}

			// A zero temperature means no change and skips every limit check. For cooling and
			// heating a non-zero value must lie within that mode's min and max inclusive. Other
			// modes forward any non-zero value without a check.
			if(hSetTemper != 0x00)
			{
				if(hMode == DataClasses.SystemAircon.MODE.Cooling)
				{
					if( hSetTemper < this.data.Device.info.Support.hMinCoolSetTemper ||
			    		this.data.Device.info.Support.hMaxCoolSetTemper < hSetTemper)
			    	{
						Log.w(TAG, "[SetUnitDeviceStatus] MODE.Cold -> hMinCoolSetTemper [" + this.data.Device.info.Support.hMinCoolSetTemper + "]" +
			    				   ", hMaxCoolSetTemper ["+ this.data.Device.info.Support.hMaxCoolSetTemper  + "]" +
				    			   ", hSetTemper Out Of Range !!! - (" + String.format("0x%02X", hSetTemper) + ")");
						return -300;
			    	}
				}
				else if(hMode == DataClasses.SystemAircon.MODE.Heating)
				{
					if( hSetTemper < this.data.Device.info.Support.hMinHeatSetTemper ||
							this.data.Device.info.Support.hMaxHeatSetTemper < hSetTemper)
					{
						Log.w(TAG, "[SetUnitDeviceStatus] MODE.Heat -> hMinCoolSetTemper [" + this.data.Device.info.Support.hMinCoolSetTemper + "]" +
		    				   ", hMaxCoolSetTemper ["+ this.data.Device.info.Support.hMaxCoolSetTemper  + "]" +
		    				   ", hSetTemper Out Of Range !!! - (" + String.format("0x%02X", hSetTemper) + ")");
						return -300;
					}
				}
			}

			byte refAirSwing = (byte)((bAirSwing == true) ? 1 : 0);

			// Bit layout: swing in bit 7, mode from bit 4, air volume from bit 2, power in the low
			// bits. Example: swing on, mode 3, volume 2, power 1 gives 128 + 48 + 8 + 1 = 185
			// (0xB9). As a byte that is -71, and it reaches the send helper as the int -71.
			byte hValue1 = (byte)((refAirSwing << 7) + (hMode << 4) + (hAirVol << 2) + hPower);

			return this.SendNReadCMD_int("SINKCTRL",
                    "SetUnitDeviceStatus",
                    (int)hIndex,
                    hValue1,
                    (int)hSetTemper,
                    0,
                    0);
    	} catch (Exception e) {
    		Log.e(TAG, "[Exception] SetUnitDeviceStatus(byte hIndex, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing, byte hSetTemper)");
    		e.printStackTrace();
    		return -100000;
    	}
    }
    
    public int SetUnitDeviceStatusV2(byte hIndex,         //Index
			byte hCtrlOption,        						//Control Option. (Power, Air Volume, Mode, Air Swing)
			byte hSetData,            						//Setting Data.
			byte hSetTemper)       							//Set temperature
    {
        // Raw V2 form: after the index check, the control option, data byte and temperature are
        // forwarded as given, with no range or temperature checks, as the second to fourth
        // arguments.
        try {
        	int nIndexRet = checkAirconIndexRange(hIndex);
			if(nIndexRet != 0) {
		   			   Log.w(TAG, "[SetUnitDeviceStatusV2] hIndex Out Of Range !!! (" + hIndex + ")");
						return nIndexRet;
		   	}
        	
        	DebugLogOutput("[SetUnitDeviceStatusV2] SetUnitDeviceStatusV2 - API OK");        	
        	
			return this.SendNReadCMD_int("SINKCTRL",
					"SetUnitDeviceStatusV2",
					(int)hIndex,
					(int)hCtrlOption,
					(int)hSetData,
					(int)hSetTemper,
					0);
        }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] SetUnitDeviceStatusV2(byte hIndex, byte hCtrlOption, byte hSetData, byte hSetTemper)");
			e.printStackTrace();
			return -100000;
		}
	}
    
    public int SetUnitDeviceStatusV2(byte hIndex,         //Index
			byte hCtrlOption,        						//Control Option.
			byte hPower,            							//power
			byte hAirVol,           							//Air Volume
			byte hMode,             							//Mode
			boolean bAirSwing,    								//AirSwing
			byte hSetTemper)       							//Set temperature
	{
        // Same field checks and bit packing as the non-V2 overload, but with a caller-supplied
        // control option byte and no temperature check.
        try {
        	int nIndexRet = checkAirconIndexRange(hIndex);
			if(nIndexRet != 0) {
		   			   Log.w(TAG, "[SetUnitDeviceStatusV2] hIndex Out Of Range !!! (" + hIndex + ")");
						return nIndexRet;
		   	}
			
			if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetUnitDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			int nSetData = (bAirSwing == true) ? 1 : 0;
			// Kept as an int and narrowed to a byte only at the call. With swing on, the argument
			// therefore turns negative the same way, so 0xB9 arrives as -71.
			nSetData = (nSetData << 7) + (hMode << 4) + (hAirVol << 2) + (hPower);
			
			
        	DebugLogOutput("[SetUnitDeviceStatusV2] SetUnitDeviceStatusV2 - API OK");
        		
			return this.SendNReadCMD_int("SINKCTRL",
					"SetUnitDeviceStatusV2",
					(int)hIndex,
					(int)hCtrlOption,
					(byte)nSetData,
					(int)hSetTemper,
					0);
        }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] SetUnitDeviceStatusV2(byte hIndex, byte hCtrlOption, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing, byte hSetTemper)");
			e.printStackTrace();
			return -100000;
		}
	}

	public int SetUnitDeviceStatusV2(byte hIndex,         //Index
			boolean[] bCtrlOption,        						//Control Option. (Power, Air Volume, Mode, Air Swing)
			byte hPower,            							//power
			byte hAirVol,           							//Air Volume
			byte hMode,             							//Mode
			boolean bAirSwing,    								//AirSwing
			byte hSetTemper)       							//Set temperature
	{
		// Takes the control option as an eight-entry flag array and converts it to a four-bit
		// mask. Any other length returns -300 before the field checks, and a null array throws and
		// returns -100000.
		try {
			int nIndexRet = checkAirconIndexRange(hIndex);
			if(nIndexRet != 0) {
		   			   Log.w(TAG, "[SetUnitDeviceStatusV2] hIndex Out Of Range !!! (" + hIndex + ")");
						return nIndexRet;
		   	}
			if(bCtrlOption.length != 8) {
		   			   Log.w(TAG, "[SetUnitDeviceStatusV2] bCtrlOption length is wrong !!! (Length -> "+ bCtrlOption.length +")");
						return -300;
		   	}
			if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetUnitDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			
			int nSetData = (bAirSwing == true) ? 1 : 0;
			nSetData = (nSetData << 7) + (hMode << 4) + (hAirVol << 2) + (hPower);
			
			// Options 0..2 must stay off, 4..7 map to bits 3..0
			int powerMask = 0;
			// Example: entries 4 and 7 true give 0x08 | 0x01 = 0x09. A true entry at 0, 1 or 2
			// returns -300 at the first one found, before anything is sent.
			for(int i = 0; i < bCtrlOption.length; i++)
     		{
     			if(bCtrlOption[i] == true)
     			{
     				if(i >= 0 && i < 3)
     				{
     					Log.w(TAG, "[SetUnitDeviceStatusV2] bCtrlOption["+i+"] is wrong !!! (bCtrlOption["+i+"] -> "+ bCtrlOption[i] +")");
     					return -300;
     				}
     				else if(i == 4)
     				{
     					powerMask |= 0x08;
     				}
     				else if(i == 5)
     				{
     					powerMask |= 0x04;
     				}
     				else if(i == 6)
     				{
     					powerMask |= 0x02;
     				}
     				else if(i == 7)
     				{
     					powerMask |= 0x01;
     				}
     			}
     		}
     	
        	DebugLogOutput("[SetUnitDeviceStatusV2] SetUnitDeviceStatusV2 - API OK");
        	
			// The mask takes the place that hCtrlOption has in the other overloads, so the array
			// form and the byte form both reach the device as one option byte.
			return this.SendNReadCMD_int("SINKCTRL",
					"SetUnitDeviceStatusV2",
					(int)hIndex,
					(byte)powerMask,
					(byte)nSetData,
					(int)hSetTemper,
					0);
        }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] SetUnitDeviceStatusV2(byte hIndex, boolean[] bCtrlOption, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing, byte hSetTemper)");
			e.printStackTrace();
			return -100000;
		}
	}
    
	public int SetUnitDeviceStatusV2(byte hIndex,         //Index
			boolean bPowerCtrl, 							//Power Control option.
			boolean bAirVolCtrl,							//Air Volume Control option.
			boolean bModeCtrl, 								//Mode Control option.
			boolean bAirSwingCtrl,							//AirSwing Control option.
			byte hPower,            						//power
			byte hAirVol,           						//Air Volume
			byte hMode,             						//Mode
			boolean bAirSwing,    							//AirSwing
			byte hSetTemper)       							//Set temperature
	{
        // Builds the option byte from four separate flags. Both log lines are warnings, so every
        // call is logged even with DEBUG_LOG_ON false.
        try {
        	Log.w(TAG, "[SetUnitDeviceStatusV2] hIndex [" + hIndex + "], " +
        			"CtrlOption - bPowerCtrl [" + bPowerCtrl + "], bAirVolCtrl [" + bAirVolCtrl + "], bModeCtrl [" + bModeCtrl + "], bAirSwingCtrl [" + bAirSwingCtrl +"]");
        	Log.w(TAG, "[SetUnitDeviceStatusV2] " +
        			"hPower [" + String.format("0x%02X", hPower) + "], hAirVol [" +String.format("0x%02X", hAirVol) + "], hMode [" + String.format("0x%02X", hMode) + "], bAirSwing [" + bAirSwing + "], hSetTemper [" + String.format("0x%02X", hSetTemper) + "]");
			
        	int nIndexRet = checkAirconIndexRange(hIndex);
			if(nIndexRet != 0) {
		   			   Log.w(TAG, "[SetUnitDeviceStatusV2] hIndex Out Of Range !!! (" + hIndex + ")");
						return nIndexRet;
		   	}

			
			if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetUnitDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetUnitDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			int powerMask = 0;
			// Bit values are power 1, air volume 2, mode 4, swing 8, so power and mode alone give
			// 5. The array overload maps its entries the other way round: index 4 gives 0x08 and
			// index 7 gives 0x01.
			powerMask = (bPowerCtrl == true) ? powerMask + 1 : powerMask;
			powerMask = (bAirVolCtrl == true) ? powerMask + 2 : powerMask;
			powerMask = (bModeCtrl == true) ? powerMask + 4 : powerMask;
			powerMask = (bAirSwingCtrl == true) ? powerMask + 8 : powerMask;

			byte hCtrlOption = (byte) powerMask;
			
			int nSetData = (bAirSwing == true) ? 1 : 0;
			nSetData = (nSetData << 7) + (hMode << 4) + (hAirVol << 2) + (hPower);
			
        	DebugLogOutput("[SetUnitDeviceStatusV2] SetUnitDeviceStatusV2 - API OK");
        	
			return this.SendNReadCMD_int("SINKCTRL",
					"SetUnitDeviceStatusV2",
					(int)hIndex,
					(int)hCtrlOption,
					(byte)nSetData,
					(int)hSetTemper,
					0);
        }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] SetUnitDeviceStatusV2(byte hIndex, boolean bPowerCtrl, boolean bAirVolCtrl, boolean bModeCtrl, boolean bAirSwingCtrl, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing, byte hSetTemper");
			e.printStackTrace();
			return -100000;
		}
	}
    
    public int SetEntireDeviceStatus(byte hSetData)
	{
    	// Whole-system form with no unit index: the packed byte is the first argument and the rest
    	// are zero. No readiness check on the inside-unit count is made here.
    	try {
    		
    		 if(CheckParamSetMode(hSetData) != 0) {
 	        	   Log.w(TAG, "[SetEntireDeviceStatus] hSetData Out Of Range !!! (" + String.format("%02X", hSetData) + ")");
 				   return -300;
 	        	}
        	
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatus - OK");
        	
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatus",
                    (int)hSetData,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatus(byte hSetData)");
            e.printStackTrace();
            return -100000;
        }
	}

	public int SetEntireDeviceStatus(byte hPower,            //Power  
									 byte hAirVol,           //Air Volume
									 byte hMode,             //Mode
									 boolean bAirSwing)    //AirSwing
	{
    	// Same range checks and bit packing as the per-unit overloads, but the packed byte goes in
    	// the first argument, since there is no unit index.
    	try {
    		
    		if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetEntireDeviceStatus] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetEntireDeviceStatus] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetEntireDeviceStatus] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			int refPower = hPower;
			int refAirVol = hAirVol;
			int refMode = hMode;
			int refAirSwing = (bAirSwing == true) ? 1 : 0;
        	
			// Example: swing off, mode 1, volume 1, power 1 gives 16 + 4 + 1 = 21. Only values
			// with swing on turn negative after the byte cast at the call.
			int nValue = (refAirSwing << 7) + (refMode << 4) + (refAirVol << 2) + refPower;
			
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatus - OK");
        	
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatus",
                    (byte)nValue,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatus(byte hPower, byte hAirVol, byte hMode, boolean bAirSwing)");
            e.printStackTrace();
            return -100000;
        }
	}
	
    public int SetEntireDeviceStatusV2(byte hCtrlOption, 	//Control Option.
 			byte hSetData)           						//Data.
    {
    	// Forwards both bytes as the first two arguments with no checks at all and returns the
    	// exchange's status.
    	try {
    	
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatusV2 - OK");
        	
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatusV2",
                    (int)hCtrlOption,
                    (int)hSetData,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatusV2(byte hCtrlOption, byte hSetData)");
            e.printStackTrace();
            return -100000;
        }
    }
    
    public int SetEntireDeviceStatusV2(byte hCtrlOption, 	//Control Option.
			byte hPower,            						//power
			byte hAirVol,           						//Air Volume
			byte hMode,             						//Mode
			boolean bAirSwing)    							//AirSwing
	{
    	// Field checks and packing as in SetEntireDeviceStatus, with the caller's option byte
    	// first and the packed byte second.
    	try {
    		if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetEntireDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
    	
			int refPower = hPower;
			int refAirVol = hAirVol;
			int refMode = hMode;
			int refAirSwing = (bAirSwing == true) ? 1 : 0;
        	
			int nValue = (refAirSwing << 7) + (refMode << 4) + (refAirVol << 2) + refPower;
			
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatusV2 - OK");
        	
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatusV2",
                    (int)hCtrlOption,
                    (byte)nValue,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatusV2(byte hCtrlOption, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing)");
            e.printStackTrace();
            return -100000;
        }
     }

    public int SetEntireDeviceStatusV2(boolean[] bCtrlOption, 	//Control Option.
			byte hPower,            						//power
			byte hAirVol,           						//Air Volume
			byte hMode,             						//Mode
			boolean bAirSwing)    							//AirSwing
    {
     	try {
     		// Length must be exactly eight, as in the per-unit array overload. A shorter or longer
     		// array returns -300 before the field checks, and a null one throws and returns
     		// -100000.
     		if(bCtrlOption.length != 8) {
        			   Log.w(TAG, "[SetEntireDeviceStatusV2] bCtrlOption length is wrong !!! (Length -> "+ bCtrlOption.length +")");
     				return -300;
        	}
	     	
     		if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetEntireDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			int nSetData = (bAirSwing == true) ? 1 : 0;
			nSetData = (nSetData << 7) + (hMode << 4) + (hAirVol << 2) + (hPower);
			
			// Options 0..2 must stay off, 4..7 map to bits 3..0
			int powerMask = 0;
			// Same mapping as the per-unit array form: with only entry 5 true, the mask is 0x04.
			for(int i = 0; i < bCtrlOption.length; i++)
     		{
     			if(bCtrlOption[i] == true)
     			{
     				if(i >= 0 && i < 3)
     				{
     					Log.w(TAG, "[SetEntireDeviceStatusV2] bCtrlOption["+i+"] is wrong !!! (bCtrlOption["+i+"] -> "+ bCtrlOption[i] +")");
     					return -300;
     				}
     				else if(i == 4)
     				{
     					powerMask |= 0x08;
     				}
     				else if(i == 5)
     				{
     					powerMask |= 0x04;
     				}
     				else if(i == 6)
     				{
     					powerMask |= 0x02;
     				}
     				else if(i == 7)
     				{
     					powerMask |= 0x01;
     				}
     			}
     		}
     	
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatusV2 - OK");
        	
    		// Unlike the per-unit V2 calls, the mask is the first argument, because there is no
    		// unit index to precede it.
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatusV2",
                    (byte)powerMask,
                    (byte)nSetData,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatusV2(boolean[] bCtrlOption, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing)");
            e.printStackTrace();
            return -100000;
        }
     }
    
    public int SetEntireDeviceStatusV2(boolean bPowerCtrl, 		//Power Control option.
			boolean bAirVolCtrl,									//Air Volume Control option.
			boolean bModeCtrl, 									//Mode Control option.
			boolean bAirSwingCtrl,									//AirSwing Control option.
			byte hPower,            								//power
			byte hAirVol,           								//Air Volume
			byte hMode,             								//Mode
			boolean bAirSwing)    									//AirSwing
    {
    	// Logs its arguments at warning level on every call, then builds the option byte from the
    	// four flags the same way as the per-unit flag overload.
    	try {
    		Log.w(TAG, "[SetEntireDeviceStatusV2] CtrlOption - bPowerCtrl [" + bPowerCtrl + "], bAirVolCtrl [" + bAirVolCtrl + "], bModeCtrl [" + bModeCtrl + "], bAirSwingCtrl [" + bAirSwingCtrl +"]");
    		Log.w(TAG, "[SetEntireDeviceStatusV2] " +
    			"hPower [" + String.format("0x%02X", hPower) + "], hAirVol [" +String.format("0x%02X", hAirVol) + "], hMode [" + String.format("0x%02X", hMode) + "], bAirSwing [" + bAirSwing + "]");
    		if(DataClasses.SystemAircon.POWER.checkPowerRange(hPower) == false)	{
				Log.w(TAG, "[SetEntireDeviceStatusV2] hPower Out Of Range !!! (" + String.format("0x%02X", hPower) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.AIRVOLUME.checkAirVolRange(hAirVol) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hAirVol Out Of Range !!! (" + String.format("0x%02X", hAirVol) + ")");
				return -300;
			}

			if(DataClasses.SystemAircon.MODE.checkModeRange(hMode) == false){
				Log.w(TAG, "[SetEntireDeviceStatusV2] hMode Out Of Range !!! (" + String.format("0x%02X", hMode) + ")");
				return -300;
			}
			
			// All four flags true give 1 + 2 + 4 + 8 = 15; all false give 0.
			int powerMask = 0;
			powerMask = (bPowerCtrl == true) ? powerMask + 1 : powerMask;
			powerMask = (bAirVolCtrl == true) ? powerMask + 2 : powerMask;
			powerMask = (bModeCtrl == true) ? powerMask + 4 : powerMask;
			powerMask = (bAirSwingCtrl == true) ? powerMask + 8 : powerMask;
			
			int nSetData = (bAirSwing == true) ? 1 : 0;
			nSetData = (nSetData << 7) + (hMode << 4) + (hAirVol << 2) + (hPower);
			
        	DebugLogOutput("[AircornAPI----------------------------------------] SetEntireDeviceStatusV2 - OK");
        	
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetEntireDeviceStatusV2",
                    (byte)powerMask,
                    (byte)nSetData,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetEntireDeviceStatusV2(boolean bPowerCtrl, boolean bAirVolCtrl, boolean bModeCtrl, boolean bAirSwingCtrl, byte hPower, byte hAirVol, byte hMode, boolean bAirSwing)");
            e.printStackTrace();
            return -100000;
        }
    }
    
    /**
     * Returns only the int status of the exchange; nothing is parsed into data.Device.setting
     * here, which Refresh with SETTING does.
     */
    public int GetDeviceSetting()
    {		
    	try {
    		return this.SendNReadCMD_int("SINKCTRL",
                    "GetDeviceSetting",
                    0,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] GetDeviceSetting()");
            e.printStackTrace();
            return -100000;
        }
    }
    
    /**
     * The setting byte is forwarded unchecked as the first argument.
     */
    public int SetDeviceSetting(byte hAirconSetting)
    {			
    	
    	try {
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetDeviceSetting",
                    (int)hAirconSetting,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetDeviceSetting(byte hAirconSetting)");
            e.printStackTrace();
            return -100000;
        }
    }
    
    /**
     * V2 counterpart of GetDeviceSetting; likewise returns only the exchange's int status and
     * parses nothing.
     */
    public int GetDeviceSettingV2()
    {			
    	
    	try {
    		return this.SendNReadCMD_int("SINKCTRL",
                    "GetDeviceSettingV2",
                    0,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] GetDeviceSettingV2()");
            e.printStackTrace();
            return -100000;
        }
    }
    
    /**
     * Both bytes are widened to int with their sign kept, so 0xFF arrives as -1.
     */
    public int SetDeviceSettingV2(byte hAirconSetting, byte hManufactureSetting)
    {			
    	
    	try {
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetDeviceSettingV2",
                    hAirconSetting,
                    hManufactureSetting,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetDeviceSettingV2(byte hAirconSetting, byte hManufactureSetting)");
            e.printStackTrace();
            return -100000;
        }
    }
    
    /**
     * Sends the reboot command with every argument zero and returns its status; the cached
     * data.Device model is left as it is.
     */
    public int SetDeviceReboot()
    {			
    	
    	try {
    		return this.SendNReadCMD_int("SINKCTRL",
                    "SetDeviceReboot",
                    0,
                    0,
                    0,
                    0,
                    0);
    	} catch (Exception e) {
        	Log.e(TAG, "[Exception] SetDeviceReboot()");
            e.printStackTrace();
            return -100000;
        }
    }

    /**
     * Returns only the int status; group values are cached only by ParsingSetting during a SETTING
     * refresh.
     */
    public int GetGroupSettingStatus() {
        try {
            return this.SendNReadCMD_int("SINKCTRL",
                    "GetGroupSettingStatus",
                    0,
                    0,
                    0,
                    0,
                    0);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] GetGroupSettingStatus()");
            e.printStackTrace();
            return -100000;
        }
    }

    /**
     * Serialises a group table into a byte array and sends it through the array overload of
     * SendNReadCMD_int.
     */
    public int SetGroupSettingStatus(DataClasses.SystemAircon.Setting.GroupInfo mGroupInfo) {

        // Null is rejected before the try, so it returns -300 rather than -100000.
        if(mGroupInfo == null) return -300;

        try {

            // Two header bytes plus three per group, so a count of 2 gives 8 bytes. A negative
            // count makes the size negative and the allocation throws, giving -100000. A group
            // array shorter than the count also throws inside the loop.
            byte[] bData = new byte[((mGroupInfo.hGroupCnt)*3) + 2];

            //Idx.
            int refIdx = 0;
            // The layout matches the reply ParsingSetting reads from the group status onward:
            // status, count, then number and two values per group.
            bData[refIdx++] = mGroupInfo.hSettingStatus;
            bData[refIdx++] = mGroupInfo.hGroupCnt;

            for(int i = 0; i < mGroupInfo.hGroupCnt; i++) {
                bData[refIdx++] = mGroupInfo.group[i].hNo;
                bData[refIdx++] = mGroupInfo.group[i].hGroupValue01;
                bData[refIdx++] = mGroupInfo.group[i].hGroupValue02;
            }


            return this.SendNReadCMD_int("SINKCTRL",
                    "SetGroupSettingStatus",
                    bData);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] SetGroupSettingStatus(SystemAircon.Setting.GroupInfo mGroupInfo)");
            e.printStackTrace();
            return -100000;
        }
    }

    /**
     * Not wrapped in try, so any exception thrown here reaches the caller instead of becoming
     * -100000.
     */
    public int SetPollingMode(byte hMode, byte hIndex) {

        if(hMode != POLLING_MODE.Normal &&
            hMode != POLLING_MODE.FixRoom) return -300;

        // The index is checked only for FixRoom. In Normal mode it is forwarded without a check,
        // so callers can pass 0.
        if(hMode == POLLING_MODE.FixRoom) {
            int nIndexRet = checkAirconIndexRange(hIndex);
            if(nIndexRet != 0) return nIndexRet;
        }

        return this.SendNReadCMD_int("SINKCTRL",
                "SetPollingMode",
                (int) hMode,
                (int) hIndex,
                0,
                0,
                0);
    }

    
    /**
     * Returns 0 when the model has a count above zero and hIndex is below Aircon.length, otherwise
     * -110. A null info block throws a NullPointerException, caught and returned as -100000.
     * Example: with four slots, index 3 gives 0 and index 4 gives -110.
     */
    private int checkAirconIndexRange(byte hIndex) {
    	try {
    		if(this.data.Device == null) return -110;
    		else if(this.data.Device.info.hInsideAirconCnt <= 0) return -110;
    		else if(this.data.Device.Aircon == null) return -110;
    		else if(this.data.Device.Aircon.length <= hIndex)  return -110;
    		else return 0;
		    	
    	} catch (Exception e) {
	        Log.e(TAG, "[Exception] checkAirconIndexRange(byte hIndex)");
		    e.printStackTrace();
		    return -100000;
		}
    }
    
    private int CheckParamSetMode(int nSetData) {
	    return 0;
    }

}

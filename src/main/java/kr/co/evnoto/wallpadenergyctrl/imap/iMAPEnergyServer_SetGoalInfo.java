/*
 * Sends the household's usage targets, alarm flag and reading-date basis to the energy management
 * server as an "energy_info_set" request, and reports the reply's outcome to a RetProci callback.
 * The constructor reads the unit address from the status database. It also parses the server IP
 * and port from the "에너지관리서버" setting and the number of energy kinds from the "원격검침" setting, then
 * builds the XML header. Every DoWork rebuilds the message from the database, so the request
 * carries the targets and flags stored at send time. Callers set the callback with SetRetCtr
 * before calling DoWork.
 */
package kr.co.evnoto.wallpadenergyctrl.imap;

import android.content.Context;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadimap.RetProci;
import com.braletor.wallpadimap.WallPadiMAPClient;

public class iMAPEnergyServer_SetGoalInfo extends WallPadiMAPClient {
	private final String TAG = "iMAPEnergyServer_SetGoalInfo";
	private final boolean DEBUG_LOG_ON = true;

	String myIP = "NONE";
	String myDong = "NONE";
	String myHo = "NONE";
	RetProci Proc;

	String ServerIP = "10.0.1.1";
	int SvrPort = 10000;
	Context ctx;
	/**
	 * All six slots are refilled on each message build, but only the first mNumberOfEnergy of them
	 * are written into the request.
	 */
	String[] EnergyGoalValue = new String[6];

	String XMLHeader;
	
	/**
	 * Sets both the count attribute and how many valuelist lines are emitted. GetMeteringCount
	 * only ever stores 3, 5 or 6 here.
	 */
	private int mNumberOfEnergy = 5;		//전기, 수도, 가스, 온수, 난방
	
	public iMAPEnergyServer_SetGoalInfo(Context con) {
		WallpadStatusData DBMGR = new WallpadStatusData(con);
		wallpaddbmgr.AddressSet tempadd = DBMGR.getAddressMGR();
		DBMGR.closeDB();
		myIP = tempadd.IPAddress;
		myDong = tempadd.Dong;
		myHo = tempadd.Ho;

        Get_DBInfo_EnergyServerIp(con);
        
        // ctx is assigned before the settings read so that the read uses a valid context.
        this.ctx = con;
        // Leaves mNumberOfEnergy at 5 when the setting is missing or cannot be parsed.
        GetMeteringCount();
		
		SetSocketWaitCount(2000);
		XMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
		XMLHeader += "<imap ver = \"1.0\" address = \"" + myIP+ "\" sender = \"" + myDong + "동 "+ myHo + "호\">\r\n";
	}
	
	private void DebugLogOutput(String strMessage) {
		if(DEBUG_LOG_ON){
			Log.d(TAG, strMessage);
		}
	}
	/**
	 * Opens its own database handle and performs every read before building the string. The same
	 * alarm and read_date values are repeated on every valuelist line.
	 */
	private String GetXMLMessage() {
		String MyXMLMsg;
		WallpadStatusData mWallpadStatusData = new WallpadStatusData(ctx);
		
		for(int i=0; i<6; i++) {
			EnergyGoalValue[i] = mWallpadStatusData.GetRemoteMeteringTargetValue(i);	//전기,수도,가스,온수,난방,탄소 순으로 저장함.
		}
		
		String strRead_data = "read_day";	//기본 검침일 종류 : 검침일.
		boolean isReaddate_lastDay = false;
		try {
			// A true result selects "last_day". False, or a thrown exception, leaves "read_day".
			isReaddate_lastDay = mWallpadStatusData.GetRemoteMetering_BaseDateType();
			if(!isReaddate_lastDay)		//말일이 아닌 경우
				strRead_data = "read_day";	//검침일.
			else {
				strRead_data = "last_day";	//말일.
			}
		} catch (Exception e) {
			e.printStackTrace();
			strRead_data = "read_day";	//기본 검침일 종류 : 검침일.
			isReaddate_lastDay = false;
			// On failure, stores "false" under a separate default key. The message itself simply
			// uses read_day.
			mWallpadStatusData.insertWallPADDB("REMOTE_METERING_BASE_DATE_LASTDAY_USE_DEFAULT", isReaddate_lastDay+"");
		}
		
		
		String strAlarm = "unset";	//기본 알람 미사용.
		boolean isAlarm_enable = false;
		try {
			// A true result selects "set". False, or a thrown exception, gives "unset", and
			// "false" is stored under the alarm default key.
			isAlarm_enable = mWallpadStatusData.GetRemoteMetering_Alarm();
			if(isAlarm_enable)		//사용중인 경우
				strAlarm = "set";	//알람 사용.
			else 
				strAlarm = "unset";	//알람 미사용.
		} catch (Exception e) {
			e.printStackTrace();
			strAlarm = "unset";	//알람 미사용.
			isAlarm_enable = false;
			mWallpadStatusData.insertWallPADDB("REMOTE_METERING_ALARM_USE_DEFAULT", isAlarm_enable+"");
		}
		
		mWallpadStatusData.closeDB();
		
		MyXMLMsg = XMLHeader;		
		
		MyXMLMsg += "   <service type = \"request\" name= \"energy_info_set\">\r\n";	
		// The count attribute equals mNumberOfEnergy, which matches the valuelist lines below. For
		// example, 5 yields elect, water, gas, hotwater and heating, with carbon omitted.
		MyXMLMsg += "      <source name = \"home\" id_high =\""+ myDong + "\" id_low=\"" + myHo + "\" count=\""+mNumberOfEnergy+"\" s_msg=\"null\" />\r\n";
				
		// Any count other than 3, 5 or 6 would emit no valuelist lines. The values
		// GetMeteringCount allows keep this from happening.
		if(mNumberOfEnergy == 3) {
			MyXMLMsg += "         <valuelist name=\"elect\" target=\"" + EnergyGoalValue[0] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"water\" target=\"" + EnergyGoalValue[1] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"gas\" target=\"" + EnergyGoalValue[2] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
		}else if(mNumberOfEnergy == 5) {
			MyXMLMsg += "         <valuelist name=\"elect\" target=\"" + EnergyGoalValue[0] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"water\" target=\"" + EnergyGoalValue[1] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"gas\" target=\"" + EnergyGoalValue[2] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"hotwater\" target=\"" + EnergyGoalValue[3] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"heating\" target=\"" + EnergyGoalValue[4] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
		}else if(mNumberOfEnergy == 6) {
			MyXMLMsg += "         <valuelist name=\"elect\" target=\"" + EnergyGoalValue[0] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"water\" target=\"" + EnergyGoalValue[1] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"gas\" target=\"" + EnergyGoalValue[2] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"hotwater\" target=\"" + EnergyGoalValue[3] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"heating\" target=\"" + EnergyGoalValue[4] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
			MyXMLMsg += "         <valuelist name=\"carbon\" target=\"" + EnergyGoalValue[5] + "\" alarm=\"" + strAlarm + "\" read_date=\"" + strRead_data + "\" v_msg=\"null\" />\r\n";
		}		
		MyXMLMsg += "      <message>\"null\"</message>\r\n";	
		MyXMLMsg += "   </service>\r\n";		
		MyXMLMsg += "</imap>";
		return MyXMLMsg;
	}
	
	public void SetServerIPcfg(String IP, int port) {
		ServerIP = IP;
		SvrPort = port;
	}
	
	
	public void SetRetCtr(RetProci aProc) {
		Proc = aProc;
	}		
	
	/**
	 * Success needs a service element with result ok, name energy_info_set and type reply. Unlike
	 * the cost-table client, the source element is not checked. With no callback set, only a
	 * failure log line is written.
	 */
	@Override
	protected void ProcComplite() {
		if (Proc != null) {
			SetItem("service");
    	    String retAttr = GetAttributeVal(0, "result");

    	    if (retAttr != null && retAttr.equalsIgnoreCase("ok")) { // 정상 상태
    	    	retAttr = GetAttributeVal(0, "name");
    	    	if (retAttr.equalsIgnoreCase("energy_info_set")){
    	    		retAttr = GetAttributeVal(0, "type");
    	    		if (retAttr.equalsIgnoreCase("reply")){
    	    			DebugLogOutput("Reply is Ok");
    	    			Proc.ProcSuccess();
						return;
    	    		}
    	    	}
    	    }
			DebugLogOutput("Reply is Fail");
    	    Proc.ProcError();
		} else {
			DebugLogOutput("Reply is Fail");
    	}
	}

	@Override
	protected void ProcError() {
		Proc.ProcError();
	}	
	
	public void DoWork() {		
		DebugLogOutput("DoWork");
		// Pushes the parsed server address to the base client, then builds the message, which
		// reads the database, and sends it.
		SetServerIPConfig(ServerIP, SvrPort);
		SendXMLDoc(GetXMLMessage(), true);
	}
	
	/**
	 * Get_DBInfo_EnergyServerIp 
	 * 
	 * 에너지 관리서버 IP 및 Port 번호를 DB 로 부터 읽어 변수에 저장한다.
	 * 설정내용의 '(', ':', ')' 를 '_' 로 바꾼 뒤 '_' 로 나누어 파싱한다.
	 * 
	 * @param context
	 */
	private void Get_DBInfo_EnergyServerIp (Context context) {
		
	    // Parts come from splitting on '_' after '(' , ':' and ')' are mapped to '_'. Adjacent
	    // delimiters leave empty parts that still count as indexes. Part 5 becomes the IP and part
	    // 6 the port. With fewer than seven parts the index access throws, the exception is
	    // caught, and the defaults stay.
	    try{
	    	
	    	DebugLogOutput("Get_DBInfo_EnergyServerIp Init");
	    	
			WallpadDeviceSet DBMgr = new WallpadDeviceSet(context); 
			String[] retEnergyServerStatus = DBMgr.GetSettingData("에너지관리서버");	// 에너지 관리서버 설정정보 읽어낸다.
			DBMgr.closeDB();
			
			if (retEnergyServerStatus != null) {
								
    			String[] tempArray;
    	 		// Only element 1 of the returned setting row is parsed.
    	 		String argument = retEnergyServerStatus[1];
    	 		String newVal = argument.replace('(','_');
    	 		newVal = newVal.replace(':','_');
    	 		newVal = newVal.replace(')','_');
    			tempArray = newVal.split("_");    // 구간을 정리한다.

				tempArray[3].equalsIgnoreCase("사용함");
					
				// The IP is assigned before the port is parsed. A non-numeric part 6 therefore
				// leaves the new IP paired with the default port.
				ServerIP 	= tempArray[5];
		       	SvrPort  	= Integer.parseInt(tempArray[6]);
		       				       		
			    DebugLogOutput("ServerIP:"+ServerIP);
			    DebugLogOutput("SvrPort:"+SvrPort);
			}
	    }catch (Exception ex) {
	    	ex.printStackTrace();	    	
	    }
		
		
	}
	
	/**
	 * Reads ctx, so it must run after ctx is assigned. Uses the same delimiter mapping as the
	 * server setting. For example, a value "(3)" becomes "_3_", which splits into "" and "3", so
	 * part 1 is "3" and three valuelist lines are sent.
	 */
	public void GetMeteringCount(){
		int dongIndex = 0;
		int mBplusType = 0;
		
		WallpadDeviceSet DBMgr = new WallpadDeviceSet(ctx); 
		String[] retDongMultiStatus = DBMgr.GetSettingData("원격검침");	// 원격검침 설정정보 읽어낸다.
		DBMgr.closeDB();
		
		if (retDongMultiStatus != null) {
			try {
				String[] tempArray;
	       		String argument = retDongMultiStatus[1];
	       		String newVal = argument.replace('(','_');
	       		newVal = newVal.replace(':','_');
	       		newVal = newVal.replace(')','_');
	       		tempArray = newVal.split("_");  // 구간을 정리한다.
	       		
			       			// 구성 값은 3, 5, 6 만 허용하고 그 외는 기본값 5 로 한다.
			       			dongIndex = 1;
			       			// A missing part 1 or a non-numeric part 1 throws. The catch below
			       			// then resets the count to 5.
			       			mBplusType = Integer.parseInt(tempArray[dongIndex]);
			       			
			       			if(mBplusType == 3) {
			       				mNumberOfEnergy = Integer.parseInt(tempArray[dongIndex]);
			       			}else if(mBplusType == 5) {
			       				mNumberOfEnergy = Integer.parseInt(tempArray[dongIndex]);
			       			}else if(mBplusType == 6) {
			       				mNumberOfEnergy = Integer.parseInt(tempArray[dongIndex]);
			       			}else{
			       				mNumberOfEnergy = 5;	//Default = 5
			       				
			       			}
				
				
			}catch(Exception e){
				e.printStackTrace();
				mNumberOfEnergy = 5;	//Default = 5
			}
		} else {
			// With no 원격검침 setting row, five energy kinds are sent.
			mNumberOfEnergy = 5;	//Default = 5
			
		}
	}
}

/*
 * Requests one day's remote usage ("get_energy_remote_usage") for the selected energy kinds and
 * reports the reply's outcome to a RetProci callback. Its constructor also parses the server IP
 * and port from the "에너지관리서버" setting. iMAPEnergyCostTable and iMAPRemotemeter construct one of
 * these only to read that parsed ServerIP and SvrPort. The parsed address reaches the base client
 * only when DoWork runs. Callers set the callback with SetRetCtr first.
 */
package kr.co.evnoto.wallpadenergyctrl.imap;

import android.content.Context;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadimap.RetProci;
import com.braletor.wallpadimap.WallPadiMAPClient;

public class iMAPRemotemeterDay extends  WallPadiMAPClient {
	private final String TAG = "iMAPRemotemeterDay";
	
	String myIP = "NONE";
	String myDong = "NONE";
	String myHo = "NONE";
	RetProci Proc;
	WallpadStatusData DBMGR = null;


	String ServerIP = "10.0.1.1";
	int SvrPort = 10000;
	Context ctx;
	String XMLHeader;
	String NewsVersionFromServer = null;

	
	public iMAPRemotemeterDay(Context con) {
		DBMGR = new WallpadStatusData(con);
		wallpaddbmgr.AddressSet tempadd = DBMGR.getAddressMGR();
		DBMGR.closeDB();
		myIP = tempadd.IPAddress;
		myDong = tempadd.Dong;
		myHo = tempadd.Ho;
        
        Get_DBInfo_EnergyServerIp(con);

		SetSocketWaitCount(2000);
		XMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
		XMLHeader += "<imap ver = \"1.0\" address = \"" + myIP+ "\" sender = \"" + myDong + "동 "+ myHo + "호\">\r\n";
		this.ctx = con;
	}
	/**
	 * Unlike the monthly request, distinguish is fixed to "day" and support_ems to "no". There is
	 * no EMS flag parameter.
	 */
	private String GetXMLGetRemoteMeter(boolean isElect, boolean isGas,
										boolean isWater, boolean isHotwater, boolean isEnergy, boolean isCarbon,
										int selYear, int selMonth, int selDay) {
		String MyXMLMsg = "", strElect, strGas, strWater, strHotwater, strEnergy, strCarbon;

		if(isElect)
			strElect = "yes";
		else
			strElect = "no";
		
		if(isGas)
			strGas = "yes";
		else
			strGas = "no";
		
		if(isWater)
			strWater = "yes";
		else
			strWater = "no";
		
		if(isHotwater)
			strHotwater = "yes";
		else
			strHotwater = "no";
		
		if(isEnergy)
			strEnergy = "yes";
		else
			strEnergy = "no";
		
		if(isCarbon)
			strCarbon = "yes";
		else
			strCarbon = "no";
		
		MyXMLMsg = XMLHeader;

		MyXMLMsg += "   <service type = \"request\" name= \"get_energy_remote_usage\">\r\n";
		MyXMLMsg += "      <guidemap distinguish=\"day\" elect=\"" + strElect + "\" gas=\"" + strGas + "\" water=\"" + strWater
				+ "\" hotwater=\"" + strHotwater + "\" energy=\"" + strEnergy
				+ "\" carbon=\"" + strCarbon + "\" support_ems=\"no\">\r\n";
		// Adds a day attribute next to year and month. All three are written as given, without
		// validation.
		MyXMLMsg += "         <datelist year=\"" + selYear + "\" month=\"" + selMonth + "\" day=\"" + selDay + "\" />\r\n";
		MyXMLMsg += "      </guidemap>\r\n";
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
	 * Success needs result ok, name get_energy_remote_usage and type reply. SetItem("guidemap")
	 * must return 1, distinguish must equal "day" (ignoring case), and SetItem("valuelist") must
	 * return more than zero. Otherwise ProcError is called, unless no callback was set.
	 */
	@Override
	protected void ProcComplite() {
		if (Proc != null) {
			SetItem("service");
    	    String retAttr = GetAttributeVal(0, "result");

    	    if (retAttr != null && retAttr.equalsIgnoreCase("ok")) { // 정상 상태
    	    	retAttr = GetAttributeVal(0, "name");
    	    	if (retAttr.equalsIgnoreCase("get_energy_remote_usage")){
    	    		retAttr = GetAttributeVal(0, "type");
    	    		if (retAttr.equalsIgnoreCase("reply")){
	    	    		if(SetItem("guidemap") == 1){
							retAttr = GetAttributeVal(0, "distinguish");
							if(retAttr.equalsIgnoreCase("day")){
								if(SetItem("valuelist") > 0){
									Proc.ProcSuccess();									
									return;
								}
							}
							
	    	    		}
    	    		}
    	    	}
    	    }
    	    Proc.ProcError();
		}
	}

	@Override
	protected void ProcError() {
		Proc.ProcError();
	}
	
	public void DoWork(boolean isElect, boolean isGas, boolean isWater, boolean isHotwater, boolean isEnergy, boolean isCarbon,
			int selYear, int selMonth, int selDay) {
		// Applies the address parsed in the constructor, or one set later through SetServerIPcfg,
		// right before sending.
		SetServerIPConfig(ServerIP, SvrPort);
		SendXMLDoc(GetXMLGetRemoteMeter(isElect, isGas, isWater, isHotwater, isEnergy, isCarbon, selYear, selMonth, selDay),true);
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
		
	    // Every step, including the reading of the settings row, sits inside this try. Any
	    // exception leaves ServerIP and SvrPort as they were before the failing step.
	    try{
	    	
	    	Log.d(TAG, "Get_DBInfo_EnergyServerIp Init");
	    	
			WallpadDeviceSet DBMgr = new WallpadDeviceSet(context); 
			String[] retEnergyServerStatus = DBMgr.GetSettingData("에너지관리서버");	// 에너지 관리서버 설정정보 읽어낸다.
			DBMgr.closeDB();
			
			if (retEnergyServerStatus != null) {
								
    			String[] tempArray;
	       		// Only element 1 of the settings row holds the text that is parsed.
	       		String argument = retEnergyServerStatus[1];
	       		String newVal = argument.replace('(','_');
	       		newVal = newVal.replace(':','_');
	       		newVal = newVal.replace(')','_');
	       		tempArray = newVal.split("_");    // 구간을 정리한다.

				tempArray[3].equalsIgnoreCase("사용함");
					
				// After mapping '(' , ':' and ')' to '_' and splitting, part 5 is the IP and part
				// 6 the port. Because the IP is set first, a non-numeric part 6 leaves the new IP
				// with the default port 10000.
				ServerIP 	= tempArray[5];
		       	SvrPort  	= Integer.parseInt(tempArray[6]);
		       				       		
			    Log.d(TAG, "ServerIP:"+ServerIP);
			    Log.d(TAG, "SvrPort:"+SvrPort);
			}
	    }catch (Exception ex) {
	    	ex.printStackTrace();	    	
	    }
		
		
	}
}

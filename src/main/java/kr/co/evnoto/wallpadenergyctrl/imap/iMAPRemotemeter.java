/*
 * Requests monthly or yearly metered usage ("get_ems_metering") for the chosen energy kinds and
 * date, and reports the reply's outcome to a RetProci callback. The constructor reads the unit
 * address, builds the XML header, and takes the server address from an iMAPRemotemeterDay,
 * applying it to the base client immediately. DoWork builds the request, which records the year or
 * month mode in isDistinguishYear_String. ProcComplite checks the reply's distinguish attribute
 * against that mode, so each reply is judged by the mode of the most recent DoWork.
 */
package kr.co.evnoto.wallpadenergyctrl.imap;

import android.content.Context;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadimap.RetProci;
import com.braletor.wallpadimap.WallPadiMAPClient;

public class iMAPRemotemeter extends  WallPadiMAPClient {
	String myIP = "NONE";
	String myDong = "NONE";
	String myHo = "NONE";
	RetProci Proc;
	WallpadStatusData DBMGR = null;


	String ServerIP = "10.0.1.1";
	int SvrPort = 10000;
	Context ctx;
	/**
	 * Null until the first request is built. It is written to "year" or "month" there and read
	 * when the reply arrives.
	 */
	String isDistinguishYear_String = null;
	String XMLHeader;
	String NewsVersionFromServer = null;

	
	public iMAPRemotemeter(Context con) {
		DBMGR = new WallpadStatusData(con);
		wallpaddbmgr.AddressSet tempadd = DBMGR.getAddressMGR();
		DBMGR.closeDB();
		myIP = tempadd.IPAddress;
		myDong = tempadd.Dong;
		myHo = tempadd.Ho;

		SetSocketWaitCount(2000);
		XMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
		XMLHeader += "<imap ver = \"1.0\" address = \"" + myIP+ "\" sender = \"" + myDong + "동 "+ myHo + "호\">\r\n";
		this.ctx = con;
		iMAPRemotemeterDay cfg = new iMAPRemotemeterDay(con);	// reads the "에너지관리서버" setting
		SetServerIPConfig(ServerIP = cfg.ServerIP, SvrPort = cfg.SvrPort);	// DoWorkVIP uses the base's copy
	}
	/**
	 * Each boolean becomes a "yes" or "no" attribute on guidemap. selYear and selMonth are written
	 * as plain integers with no range check. For example, isDistinguishYear true with only isElect
	 * true gives distinguish="year", elect="yes" and every other flag "no".
	 */
	private String GetXMLGetRemoteMeter(boolean isDistinguishYear, boolean isElect, boolean isGas,
										boolean isWater,boolean isHotwater,boolean isEnergy,boolean isCarbon,boolean isSupportEms,
			int selYear, int selMonth) {
		String MyXMLMsg = "", strElect, strGas, strWater, strHotwater, strEnergy, strCarbon, strSupportEms;

		if(isDistinguishYear)
			isDistinguishYear_String = "year";
		else
			isDistinguishYear_String = "month";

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

		if(isSupportEms)
			strSupportEms = "yes";
		else
			strSupportEms = "no";
		
		MyXMLMsg = XMLHeader;

		MyXMLMsg += "   <service type = \"request\" name= \"get_ems_metering\">\r\n";
		MyXMLMsg += "      <guidemap distinguish=\""+isDistinguishYear_String+"\" elect=\"" + strElect + "\" gas=\"" + strGas + "\" water=\"" + strWater
				+ "\" hotwater=\"" + strHotwater + "\" energy=\"" + strEnergy
				+ "\" carbon=\"" + strCarbon + "\" support_ems=\"" + strSupportEms + "\">\r\n";
		MyXMLMsg += "         <datelist year=\"" + selYear + "\" month=\"" + selMonth + "\" />\r\n";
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
	 * Success needs result ok, name get_ems_metering and type reply. SetItem("guidemap") must
	 * return 1, guidemap's distinguish must equal the requested mode (ignoring case), and
	 * SetItem("valuelist") must return more than zero. With no callback set, nothing is reported.
	 */
	@Override
	protected void ProcComplite() {
		if (Proc != null) {
			SetItem("service");
    	    String retAttr = GetAttributeVal(0, "result");

    	    if (retAttr != null && retAttr.equalsIgnoreCase("ok")) { // 정상 상태
    	    	retAttr = GetAttributeVal(0, "name");
    	    	if (retAttr.equalsIgnoreCase("get_ems_metering")){
    	    		retAttr = GetAttributeVal(0, "type");
    	    		if (retAttr.equalsIgnoreCase("reply")){
	    	    		
	    	    		if(SetItem("guidemap") == 1){
							retAttr = GetAttributeVal(0, "distinguish");
							// The branch is chosen by the mode this object sent, not by the reply.
							// A "month" reply to a "year" request therefore fails.
							if(isDistinguishYear_String.equalsIgnoreCase("year")){
								if(retAttr.equalsIgnoreCase("year")){
									if(SetItem("valuelist") > 0){
										Proc.ProcSuccess();									
										return;
									}
								}								
							}
							else if(isDistinguishYear_String.equalsIgnoreCase("month")){
								if(retAttr.equalsIgnoreCase("month")){
									if(SetItem("valuelist") > 0){
										Proc.ProcSuccess();									
										return;
									}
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
	
	public void DoWork(boolean isDistinguishYear, boolean isElect, boolean isGas,
					   boolean isWater, boolean isHotwater, boolean isEnergy,
					   boolean isCarbon, boolean isSupportEms,
					   int selYear, int selMonth) {
		// Pushes the stored address again before sending, so a SetServerIPcfg call after
		// construction applies to this request.
		SetServerIPConfig(ServerIP, SvrPort);
		SendXMLDoc(GetXMLGetRemoteMeter(isDistinguishYear, isElect,
				isGas, isWater, isHotwater, isEnergy,
				isCarbon, isSupportEms, selYear, selMonth),true);
	}
}

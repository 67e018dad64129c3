/*
 * Builds an "energy_cost_table" request for one energy kind, sends it to the energy management
 * server, and reports whether the reply fits this household to a RetProci callback. The
 * constructor reads the unit's IP, dong and ho from the status database and builds the XML header
 * from them. It then takes the server address from an iMAPRemotemeterDay created on the same
 * context. Callers register a callback with SetRetCtr and then call DoWork with an index. The
 * ProcComplite and ProcError overrides forward the outcome to that callback.
 */
package kr.co.evnoto.wallpadenergyctrl.imap;

import android.content.Context;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadimap.RetProci;
import com.braletor.wallpadimap.WallPadiMAPClient;

public class iMAPEnergyCostTable extends WallPadiMAPClient {
	String myIP = "NONE";
	String myDong = "NONE";
	String myHo = "NONE";
	RetProci Proc;
	WallpadStatusData DBMGR = null;


	String ServerIP = "10.0.1.1";
	int SvrPort = 10000;
	final WallpadStatusData wallpadStatusData;
	Context ctx;
	
	String XMLHeader;
	public iMAPEnergyCostTable(Context con) {
		wallpadStatusData = new WallpadStatusData(ctx);
		DBMGR = new WallpadStatusData(con);
		wallpaddbmgr.AddressSet tempadd = DBMGR.getAddressMGR();
		DBMGR.closeDB();
		myIP = tempadd.IPAddress;
		myDong = tempadd.Dong;
		myHo = tempadd.Ho;
				
		SetSocketWaitCount(2000);
		XMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
		// The sender attribute joins dong and ho with Korean unit suffixes. For example, dong
		// "101" and ho "1203" give "101동 1203호".
		XMLHeader += "<imap ver = \"1.0\" address = \"" + myIP+ "\" sender = \"" + myDong + "동 "+ myHo + "호\">\r\n";
		this.ctx = con;
		iMAPRemotemeterDay cfg = new iMAPRemotemeterDay(con);	// reads the "에너지관리서버" setting
		SetServerIPcfg(cfg.ServerIP, cfg.SvrPort);
	}
	
	/**
	 * asString becomes the valuelist name, which is the energy kind chosen in DoWork. The header
	 * is fixed at construction, so a later address change does not alter it.
	 */
	private String GetXMLGetInfo(String asString) {
		String MyXMLMsg;
		
		MyXMLMsg = XMLHeader;		
		
		MyXMLMsg += "   <service type = \"request\" name = \"energy_cost_table\">\r\n";	
		MyXMLMsg += "      <source name = \"home\" id_high = \""+ myDong+ "\" id_low = \"" + myHo +"\" count=\"1\" s_msg=\"null\" />\r\n";	
		MyXMLMsg += "      <valuelist name = \"" + asString + "\" v_msg = \"null\" />\r\n";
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
	 * A reply succeeds only when the service element says result ok, name energy_cost_table and
	 * type reply, and the source element is "home" with id_high and id_low equal to this unit's
	 * dong and ho. Every comparison ignores case. If no callback is set, nothing is reported.
	 */
	@Override
	protected void ProcComplite() {
		if (Proc != null) {
			SetItem("service");
    	    String retAttr = GetAttributeVal(0, "result");

    	    if (retAttr != null && retAttr.equalsIgnoreCase("ok")) { // 정상 상태
    	    	retAttr = GetAttributeVal(0, "name");
    	    	if (retAttr.equalsIgnoreCase("energy_cost_table")){
    	    		retAttr = GetAttributeVal(0, "type");
    	    		if (retAttr.equalsIgnoreCase("reply")){
	    	    		SetItem("source");
	        	    	retAttr = GetAttributeVal(0, "name");
	        	    	if (retAttr.equalsIgnoreCase("home")) {
	    	    	 		retAttr = GetAttributeVal(0, "id_high");
		    	    	    if (retAttr.equalsIgnoreCase(myDong)){
		    	    	    	retAttr = GetAttributeVal(0, "id_low");
								if (retAttr.equalsIgnoreCase(myHo)){
									Proc.ProcSuccess();
									return;
								}
		    	    	    }
	    	    	 	}
    	    		}
    	    	}
    	    }
    	    // Reached by every reply that fails any of the checks above.
    	    Proc.ProcError();
		}
	}

	@Override
	protected void ProcError() {
		Proc.ProcError();
	}	
	
	public void DoWork(int aReqIndex) {
		// The stored address is pushed to the base client on each call, so SetServerIPcfg takes
		// effect on the next DoWork. Index 0 is elect, 1 water, 2 gas, 3 hotwater and 4 heating.
		// Any other index sends nothing.
		SetServerIPConfig(ServerIP, SvrPort);

		if (aReqIndex == 0)
			SendXMLDoc(GetXMLGetInfo("elect"), true);
		else if (aReqIndex == 1)
			SendXMLDoc(GetXMLGetInfo("water"), true);
		else if (aReqIndex == 2)
			SendXMLDoc(GetXMLGetInfo("gas"), true);
		else if (aReqIndex == 3)
			SendXMLDoc(GetXMLGetInfo("hotwater"), true);
		else if (aReqIndex == 4)
			SendXMLDoc(GetXMLGetInfo("heating"), true);
	}
}

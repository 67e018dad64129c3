package com.braletor.wallpadimap;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Client of the complex's energy-management server (iMAP: XML over TCP). One request per
 * connection: the client writes the XML document and shuts down its output, the server answers
 * with one XML document and closes. The exchange runs on its own thread; then, on the main thread,
 * ProcComplite is called (read the reply with SetItem / GetAttributeVal / GetItemVal), or
 * ProcError on a connect, send, timeout or parse failure.
 */
public abstract class WallPadiMAPClient {
	private static final String TAG = "WallPadiMAPClient";

	private String ServerIP;
	private int ServerPort;
	private int SocketWaitCount = 2000;	// connect and read timeout in ms
	private Document ReplyDoc;
	private NodeList Items;
	private final Handler MainHandler = new Handler(Looper.getMainLooper());

	protected abstract void ProcComplite();

	protected abstract void ProcError();

	public void SetServerIPConfig(String ip, int port) {
		ServerIP = ip;
		ServerPort = port;
	}

	public void SetSocketWaitCount(int count) {
		SocketWaitCount = count;
	}

	/** bReply: wait for the server's reply and report it (every caller passes true). */
	public void SendXMLDoc(final String xml, final boolean bReply) {
		final String ip = ServerIP;
		final int port = ServerPort, wait = SocketWaitCount;
		new Thread(new Runnable() {
			public void run() {
				Document doc = null;
				try (Socket sock = new Socket()) {
					sock.connect(new InetSocketAddress(ip, port), wait);
					sock.setSoTimeout(wait);
					OutputStream out = sock.getOutputStream();
					out.write(xml.getBytes(StandardCharsets.UTF_8));
					out.flush();
					sock.shutdownOutput();
					if (!bReply)
						return;
					doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(sock.getInputStream());
				} catch (Exception e) {
					Log.e(TAG, "SendXMLDoc " + ip + ":" + port + " : " + e);
				}
				final Document reply = doc;
				MainHandler.post(new Runnable() {
					public void run() {
						if (reply == null) {
							ProcError();
							return;
						}
						ReplyDoc = reply;
						Items = null;
						// A reply the subclass cannot read (e.g. iMAPRemotemeter after DoWorkVIP,
						// whose period it never set) is reported as an error.
						try {
							ProcComplite();
						} catch (Exception e) {
							e.printStackTrace();
							ProcError();
						}
					}
				});
			}
		}).start();
	}

	/** Selects the reply's elements with this tag; returns their count. */
	public int SetItem(String tag) {
		Items = (ReplyDoc == null) ? null : ReplyDoc.getElementsByTagName(tag);
		return (Items == null) ? 0 : Items.getLength();
	}

	public String GetAttributeVal(int index, String attr) {
		Element el = (Items == null) ? null : (Element) Items.item(index);
		return (el == null || !el.hasAttribute(attr)) ? null : el.getAttribute(attr);
	}

	public String GetItemVal(int index) {
		Element el = (Items == null) ? null : (Element) Items.item(index);
		return (el == null) ? null : el.getTextContent();
	}

	private static String yn(boolean b) {
		return b ? "yes" : "no";
	}

	private static String Request(String name, String guidemap) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<imap ver = \"1.0\">\r\n"
				+ "   <service type = \"request\" name= \"" + name + "\">\r\n" + guidemap
				+ "   </service>\r\n</imap>";
	}

	/** EMS metering of the VIP sources (KEPCO, EV chargers 1 and 2, solar, fuel cell), a year or a month. */
	public void DoWorkVIP(boolean isYear, boolean isKepco, boolean isEleccar1, boolean isEleccar2,
						  boolean isPhotovoltaics, boolean isFuelcell, int year, int month) {
		SendXMLDoc(Request("get_ems_metering", "      <guidemap distinguish=\"" + (isYear ? "year" : "month")
				+ "\" kepco=\"" + yn(isKepco) + "\" eleccar1=\"" + yn(isEleccar1) + "\" eleccar2=\"" + yn(isEleccar2)
				+ "\" photovoltaics=\"" + yn(isPhotovoltaics) + "\" fuelcell=\"" + yn(isFuelcell) + "\" support_ems=\"yes\">\r\n"
				+ "         <datelist year=\"" + year + "\" month=\"" + month + "\" />\r\n      </guidemap>\r\n"), true);
	}

	/** Live values of the VIP sources; the reply carries them as the text of e.g. <photovoltaics>. */
	public void DoWDoWorkVIP_RealTime(boolean isKepco, boolean isEleccar1, boolean isEleccar2,
									  boolean isPhotovoltaics, boolean isFuelcell) {
		SendXMLDoc(Request("get_ems_realtime", "      <guidemap kepco=\"" + yn(isKepco) + "\" eleccar1=\"" + yn(isEleccar1)
				+ "\" eleccar2=\"" + yn(isEleccar2) + "\" photovoltaics=\"" + yn(isPhotovoltaics)
				+ "\" fuelcell=\"" + yn(isFuelcell) + "\" />\r\n"), true);
	}
}

/*
 * Opens a TLS client connection to a dotted IPv4 address and port during construction. It converts
 * the address to four bytes and builds a TLS context with the trust managers in trustAllCerts.
 * getSocket hands out the socket, which stays null whenever a step fails, because every failure
 * path only logs.
 */
package kr.co.evnoto.sslapi;

import android.util.Log;

import java.net.InetAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SSLClient {
	private final String TAG = "SSLClient";
	private Socket sslSocket = null;
	private byte[] ServerIP = null;
	
	public SSLClient(String serverIP, int serverPort ) {
		if ( serverIP == null ) {
			Log.w(TAG, "[SSLClient] Param 'host' is null !!!");
			return;
		}
		
		ServerIP = IPConverting( serverIP );
		if ( ServerIP == null ) {
			Log.w(TAG, "[SSLClient] IPConverting Error !!!");
			return;
		}
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustAllCerts, null);
			// This createSocket overload also connects, so the constructor blocks until the TCP
			// connection is made; the TLS handshake itself starts on first read, write or
			// startHandshake.
			sslSocket = sslContext.getSocketFactory().createSocket(InetAddress.getByAddress("", ServerIP), serverPort);
		} catch (Exception e) {
			Log.e(TAG, "[SSLClient] TLS Socket Make Exception Error");
			e.printStackTrace();
		}
	}
	
	public Socket getSocket() {
		return sslSocket;
	}
	
	private byte[] IPConverting( String ipString ) {
		if ( ipString == null ) return null;
	    char[] charArray = ipString.toCharArray();
	    if ( charArray == null ) return null;
	    for ( int i = 0; i < charArray.length; i++ ) {
	        if ( charArray[i] == '.' )
	        charArray[i] = ';';
	    }
	    String[] StringArray = new String( charArray ).split( ";" );
	    if ( StringArray == null ) return null;
	    if ( StringArray.length != 4 ) return null;
	    byte[] ipByteAddr = new byte[4];
	    for ( int i = 0; i < StringArray.length; i++ )
	    {
	    	try {
	    		ipByteAddr[i] = (byte) Integer.parseInt(StringArray[i]);
	    	} catch (NumberFormatException e) {
	    		return null;
	    	}
	    }
	    return ipByteAddr;
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this array is already set
	 * when the constructor passes it to sslContext.init.
	 */
	private TrustManager[] trustAllCerts = new TrustManager[] { 
	        new X509TrustManager() {
            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
            }
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
    } 
};
	
}

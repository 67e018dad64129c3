/*
 * Builds a TLS server socket bound to a port, using a BKS keystore read from a caller-supplied
 * stream and password as the server's key material. getServerSocket returns that socket, or null
 * when any step threw.
 */
package kr.co.evnoto.sslapi;

import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class SSLServer {
	private final String TAG = "SSLServer";
	private SSLServerSocket sslServerSocket = null;

	public SSLServer( int serverPort, InputStream key_stream, String key_Pass ) {
		if ( key_stream == null ) {
			Log.w(TAG, "[SSLServer] Param 'key_stream' is null !!!");
		}
		if ( key_Pass == null ) {
			Log.w(TAG, "[SSLServer] Param 'key_Pass' is null !!!");
		}		
		
		// 서버인증서 저장을 위한 stores
	    SSLContext sslContext = null;
	    KeyStore keyStore = null;
	    
	    try {
	    	char[] keyStorePass = key_Pass.toCharArray();
	    	keyStore = KeyStore.getInstance("BKS");
	    	keyStore.load(key_stream, keyStorePass);
	        
	    	KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
	        kmf.init(keyStore, keyStorePass);
	        sslContext = SSLContext.getInstance("TLS");
	        // Only key managers are supplied; null for the trust managers and the random source
	        // makes the context use the platform defaults.
	        sslContext.init(kmf.getKeyManagers(), null, null);
		    sslServerSocket = (SSLServerSocket) sslContext.getServerSocketFactory().createServerSocket(serverPort);
		} catch (Exception e) {
			Log.e(TAG, "[SSLServer] SSL Socket Make Exception Error");
			e.printStackTrace();
		}
	}
	
	public SSLServerSocket getServerSocket() {
		return sslServerSocket;
	}
}

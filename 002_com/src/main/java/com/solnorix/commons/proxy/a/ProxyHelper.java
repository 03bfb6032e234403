/*
 * Decides whether a failed request is worth retrying by another route, using two tests. First, the
 * exception's exact class must be one of a fixed set of connection and server errors. Second, a
 * plain TCP connection to a fixed public host must succeed, which shows the device itself is
 * online. isRetryable runs the network probe only when the class matches.
 */
package com.solnorix.commons.proxy.a;

import com.solnorix.commons.exception.ServerInternalException;
import com.solnorix.commons.utils.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class ProxyHelper {
	private static final String TAG = "ProxyHelper";
	/**
	 * Fully qualified class names are compared by exact string equality, so a subclass of a listed
	 * exception does not match unless it is listed itself.
	 */
	private static final List<String> exceptionClasses;
	private static final Executor executor = Executors.newCachedThreadPool();
	
	static {
		exceptionClasses = new LinkedList<String>();
		exceptionClasses.add(HttpHostConnectException.class.getName());
		exceptionClasses.add(SocketTimeoutException.class.getName());
		exceptionClasses.add(ConnectTimeoutException.class.getName());
		exceptionClasses.add(ConnectException.class.getName());
		exceptionClasses.add(SocketException.class.getName());
                exceptionClasses.add(NoHttpResponseException.class.getName());
                exceptionClasses.add(HttpResponseException.class.getName());
		exceptionClasses.add(ServerInternalException.class.getName());
	}

    public static boolean canReachInternet() {
        boolean canReach = false;
        // The connection is made on the calling thread, which can block for the DNS lookup plus up
        // to five seconds for the connect.
        Socket socket = new Socket();
        try {
            InetAddress inetAddress = InetAddress.getByName("www.baidu.com");
            LogUtils.debug(TAG, "baidu ip-->" + inetAddress.getHostName());
            socket.connect(new InetSocketAddress(inetAddress, 80), 5000);
            canReach = socket.isConnected();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The finally block releases the socket whether or not the connect succeeded;
                // canReach has already been captured.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return canReach;
    }
	
	public static boolean isRetryable(Exception e) {
		if(e != null) {
			String exceptionName = e.getClass().getName();
			LogUtils.debug(TAG, "exception name --> " + exceptionName);
			// For example, an UnknownHostException is not in the list, so this returns false
			// without probing. A SocketTimeoutException triggers the probe and returns true only
			// if the connection succeeds.
			if(exceptionClasses.contains(exceptionName) && canReachInternet()) {
				return true;
			}
		}
		return false;
	}
}

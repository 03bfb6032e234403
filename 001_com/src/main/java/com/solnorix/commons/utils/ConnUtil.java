/*
 * Measures how long a TCP connection to a host and optional port takes, with a 10 second connect
 * timeout.
 */
package com.solnorix.commons.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public final class ConnUtil {

    private static final String TAG = "ConnUtil";

    public static final int CONNECT_TIMEOUT = 10000;

    private ConnUtil() {
    }

    /**
     * Returns the milliseconds from before name lookup until connect, or -1 when the address is
     * empty, cannot be parsed or resolved, or the connection fails; the finally block closes the
     * socket in every case.
     */
    public static int addressAvailable(String address) {
        if (TextUtils.isEmpty(address)) {
            return -1;
        }
        Socket socket = null;
        int time = -1;

        try {
            long st = System.currentTimeMillis();
            socket = new Socket();
            URL url;
            url = new URL("http://" + address);
            String host = url.getHost();
            int port = url.getPort();
            LogUtils.debug(TAG, "host:" + host);
            LogUtils.debug(TAG, "port:" + port);

            InetAddress ia = InetAddress.getByName(host);
            if (port < 0)
                port = 80;
            InetSocketAddress isa = new InetSocketAddress(ia, port);
            socket.connect(isa, CONNECT_TIMEOUT);

            // connect either returns connected or throws, so time is set only on success.
            if (socket.isConnected()) {
                LogUtils.debug(TAG, "address:" + address + "is reachable");
                time = (int) (System.currentTimeMillis() - st);
            }

            LogUtils.debug(TAG, "time:" + time);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error(TAG, "address:" + address + "is not reachable"
                    + e);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "address:" + address + "is not reachable"
                    + e);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return time;
    }


}

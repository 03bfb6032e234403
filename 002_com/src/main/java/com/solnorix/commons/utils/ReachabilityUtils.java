/*
 * Measures how long a TCP connection to a host takes, returning milliseconds, or -1 when the
 * address is empty or unreachable.
 */
package com.solnorix.commons.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * 主机连接相关工具类
 */
public final class ReachabilityUtils {
    public static int pingHost(final String address) {
        int time = -1;
        if (TextUtils.isEmpty(address)) {
            return time;
        }

        Socket socket = null;
        try {
            // The measured time includes DNS resolution, because start is taken before getByName.
            long start = System.currentTimeMillis();
            socket = new Socket();
            URL url = new URL("http://" + address);
            String host = url.getHost();
            int port = url.getPort();
            LogUtils.debug("ConnUtil", "host:" + host);
            LogUtils.debug("ConnUtil", "port:" + port);

            final InetAddress inetAddress = InetAddress.getByName(host);
            final InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, port < 0 ? 80 : port);
            // 连接超时时间10s
            socket.connect(socketAddress, 10000);
            if (socket.isConnected()) {
                LogUtils.debug("ConnUtil", "address:" + address + "is reachable");
                time = (int) (System.currentTimeMillis() - start);
            }
            LogUtils.debug("ConnUtil", "time:" + time);
        } catch (IOException e) {
            // A refused or timed-out connection, or an unknown host, lands here and returns -1;
            // the finally block still closes the socket.
            e.printStackTrace();
            LogUtils.error("ConnUtil", "address:" + address + "is not reachable" + e);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ConnUtil", "address:" + address + "is not reachable" + e);
            return time;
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

package com.solnorix.http.bean;

import java.io.Serializable;

/**
 * An HTTP proxy: host and port, with optional credentials.
 */
public class HttpHostProxy implements Serializable {

    public String hostName;

    public int port;

    public String userName;

    public String password;

    public HttpHostProxy(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }
}

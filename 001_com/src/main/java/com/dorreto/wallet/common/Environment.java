/*
 * Each constant pairs a build target with the server base URL held in httpPrefix.
 */
package com.dorreto.wallet.common;

public enum Environment {

    dev("http://dev-server.example:8080"), tong(
            "http://169.254.61.66:8080"), haixia("http://10.2.5.35:8080");

    public final String httpPrefix;

    Environment(String httpPrefix) {
        this.httpPrefix = httpPrefix;
    }
}

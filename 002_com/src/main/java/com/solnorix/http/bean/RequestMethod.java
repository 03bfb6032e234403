package com.solnorix.http.bean;

/**
 * The HTTP methods a task can send.
 */
public enum RequestMethod {
    POST,
    GET
}

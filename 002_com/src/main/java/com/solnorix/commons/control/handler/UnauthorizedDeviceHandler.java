/*
 * One shared handler for an unauthorized device; it only shows the error's message and does
 * nothing after it.
 */
package com.solnorix.commons.control.handler;

/**
 * 设备未授权：提示服务器给出的原因
 */
public class UnauthorizedDeviceHandler extends MessageHandler {

    private static final UnauthorizedDeviceHandler INSTANCE = new UnauthorizedDeviceHandler();

    private UnauthorizedDeviceHandler() {
    }

    public static UnauthorizedDeviceHandler getInstance() {
        return INSTANCE;
    }
}

/*
 * Groups the handling of an expired service; DefaultHandler relies on MessageHandler to show the
 * error's message first.
 */
package com.solnorix.commons.control.handler;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.exception.ErrorCode;

/**
 * 服务过期处理器
 */
public final class ServiceExpiredHandler {

    private ServiceExpiredHandler() {
    }

    /**
     * 提示服务已过期；账户不再视为已登录
     */
    public static class DefaultHandler extends MessageHandler {

        @Override
        protected void onHandled(ErrorCode errorCode, TaskContext context) {
            // Runs after the toast, and also when no activity could show it.
            BelteTiaApplication.setLoggedOn(false);
        }
    }
}

/*
 * One shared instance through getInstance; its onHandled step replaces the saved password in
 * SavedCredential with an empty string.
 */
package com.solnorix.commons.control.handler;

import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.exception.ErrorCode;

/**
 * 用户名或密码错误：提示，并清除保存的密码，下次不再自动登录
 */
public class LoginErrorHandler extends MessageHandler {

    private static final LoginErrorHandler INSTANCE = new LoginErrorHandler();

    private LoginErrorHandler() {
    }

    public static LoginErrorHandler getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onHandled(ErrorCode errorCode, TaskContext context) {
        // Blank rather than null; nothing else in the saved credential is changed here.
        SavedCredential.getInstance().setPassword("");
    }
}

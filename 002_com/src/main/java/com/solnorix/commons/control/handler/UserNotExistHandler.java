/*
 * One shared handler for a user that does not exist; once the message is shown, it blanks the
 * saved password.
 */
package com.solnorix.commons.control.handler;

import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.exception.ErrorCode;

/**
 * 用户不存在：提示，并清除保存的密码
 */
public class UserNotExistHandler extends MessageHandler {

    private static final UserNotExistHandler INSTANCE = new UserNotExistHandler();

    private UserNotExistHandler() {
    }

    public static UserNotExistHandler getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onHandled(ErrorCode errorCode, TaskContext context) {
        // An empty string makes SavedCredential.isValid false, which stops auto-login while the
        // login name is kept.
        SavedCredential.getInstance().setPassword("");
    }
}

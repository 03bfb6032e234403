/*
 * One shared instance through getInstance; its onHandled step drops the cached session and sets
 * the application's logged-on flag to false.
 */
package com.solnorix.commons.control.handler;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.control.task.TaskContext;

/**
 * 访问被拒绝：缓存的会话已失效，清除会话，需要重新登录
 */
public class AccessDeniedHandler extends MessageHandler {

    private static final AccessDeniedHandler INSTANCE = new AccessDeniedHandler();

    private AccessDeniedHandler() {
    }

    public static AccessDeniedHandler getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onHandled(ErrorCode errorCode, TaskContext context) {
        // The cast selects the Session form of setSession for the null argument.
        UserCache.setSession((Session) null);
        BelteTiaApplication.setLoggedOn(false);
    }
}

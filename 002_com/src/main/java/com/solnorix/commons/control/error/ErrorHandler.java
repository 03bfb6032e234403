package com.solnorix.commons.control.error;

import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.exception.ErrorCode;

/**
 * 处理一种业务错误
 * <p>context holds the activity, the task and the params of the request that failed.</p>
 */
public interface ErrorHandler {

    void handleError(ErrorCode errorCode, TaskContext context);
}

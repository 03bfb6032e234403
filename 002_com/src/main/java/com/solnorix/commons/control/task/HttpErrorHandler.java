/*
 * Routes HTTP error codes to an ErrorDispatcher, either with a context built from the stored
 * activity and task or with a handler the caller passes in. The first handleError logs the code
 * and wraps the activity, the task and the task's params in a TaskContext before dispatching.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

import com.solnorix.commons.control.error.ErrorDispatcher;
import com.solnorix.commons.control.error.ErrorHandler;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.utils.LogUtils;

/**
 * Http错误处理类，集中处理http执行中的错误
 *
 */

@SuppressWarnings({"ALL"})
public class HttpErrorHandler {

    private final ErrorDispatcher dispatcher;
    private BaseWLQQTask task;
    private Activity activity;

    /**
     * 构造函数
     *
     * @param task
     * @param activity
     */
    public HttpErrorHandler(BaseWLQQTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
        dispatcher = new ErrorDispatcher();
    }

    /**
     * 处理错误
     * @param code
     */
    public void handleError(ErrorCode code) {
        LogUtils.info("WLQQHttpErrorHandler", "execution failed due to: " + code);
        // The task must be non-null here, because its params are read when the error is handled.
        TaskContext context = new TaskContext(activity, task, task.getTaskParams());
        dispatcher.dispatch(code, context);
    }

    /**
     * 处理错误
     * @param code
     * @param handler
     */
    public void handleError(ErrorCode code, ErrorHandler handler) {
        dispatcher.dispatch(code, handler);
    }
}

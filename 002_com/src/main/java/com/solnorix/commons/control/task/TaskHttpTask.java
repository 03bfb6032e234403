/*
 * Runs the request for a BaseWLQQTask and reports each request's HTTP status, elapsed time and
 * server result code to HttpStateTracker. Timing starts in onTaskStart, HTTP-level outcomes are
 * tracked in the two handle methods, and onResult converts the parsed result for onPostExecute and
 * tracks its server code.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

import com.solnorix.analytics.HttpStateTracker;
import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.commons.exception.ErrorCode;

import org.apache.http.Header;

/**
 * <p>执行BaseWLQQTask的HTTP请求，并上报请求的状态和耗时</p>
 */
class TaskHttpTask extends TaskResultCallback {

    /**
     * 请求开始的时间，用于统计请求耗时
     */
    private long requestStartTime = System.currentTimeMillis();
    final BaseWLQQTask task;

    TaskHttpTask(BaseWLQQTask task, Activity activity) {
        super(activity);
        this.task = task;
    }

    public void onResult(int statusCode, WLQQTaskResult data, Throwable throwable) {
        // Superclass handling runs before the result is converted and tracked.
        super.onResult(statusCode, data, throwable);

        String httpURI = task.getRemoteServiceAPIUrl();

        if (data != null) {
            ErrorCode errorCode = task.convertErrorCode(data.errorCode);
            TaskResult.Status status = task.convertStatus(data.status);

            TaskResult result = new TaskResult(status, errorCode);
            result.setContent(data.content);
            // onPostExecute receives every outcome, success or failure, and gets null when nothing
            // was parsed.
            task.onPostExecute(result);

            // Server code reporting: ERROR sends the converted code, any other non-OK status sends
            // "-1", and OK sends nothing.
            if (status == TaskResult.Status.ERROR) {
                if (errorCode != null) {
                    HttpStateTracker.trackServerCode(errorCode.getCode(), httpURI);
                } else {
                    // 没有错误码时上报-1
                    HttpStateTracker.trackServerCode("-1", httpURI);
                }
            } else if (status != TaskResult.Status.OK) {
                HttpStateTracker.trackServerCode("-1", httpURI);
            }
        } else {
            task.onPostExecute(null);
            HttpStateTracker.trackServerCode("-1", httpURI);
        }
    }

    @Override
    public void onResult(int statusCode, Object data, Throwable throwable) {
        onResult(statusCode, (WLQQTaskResult) data, throwable);
    }

    @Override
    protected void handleSuccessResponse(int statusCode, Header[] headers, String responseBody) {
        super.handleSuccessResponse(statusCode, headers, responseBody);
        long requestSpendTime = System.currentTimeMillis() - requestStartTime;
        HttpStateTracker.track(task.getRemoteServiceAPIUrl(), statusCode, requestSpendTime);
    }

    @Override
    protected void handleFailureResponse(int statusCode, Header[] headers, String responseBody,
                                         Throwable error) {

        long requestSpendTime = System.currentTimeMillis() - requestStartTime;
        String httpURI = task.getRemoteServiceAPIUrl();

        // A status of zero or less is tracked as status 0 with zero elapsed time instead of the
        // measured time.
        if (statusCode > 0) {
            HttpStateTracker.track(httpURI, statusCode, requestSpendTime);
        } else {
            HttpStateTracker.track(httpURI, 0, 0L);
        }

        // The task can stop the superclass failure handling by returning false; tracking above has
        // already happened.
        if (task.onHandleResponseFailure(statusCode, error)) {
            super.handleFailureResponse(statusCode, headers, responseBody, error);
        }
    }

    @Override
    protected boolean shouldUseContext() {
        return task.bindContextLifeCycle();
    }

    @Override
    protected void onTaskStart() {
        super.onTaskStart();
        // Reset at each start so that reExecute measures its own run rather than the time since
        // construction.
        requestStartTime = System.currentTimeMillis();
    }
}

/*
 * Receives HTTP events from the task's HTTP runner and passes each one to the matching
 * BaseWLQQTask hook, casting untyped data to WLQQTaskResult. Failures are split between the task
 * and the client-wide listener from HttpClientManager.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.http.AsyncHttpTask;
import com.solnorix.http.HttpClientManager;
import com.solnorix.http.callback.RequestCallback;

/**
 * 把HTTP请求的各个回调转交给BaseWLQQTask处理
 */
class TaskHttpListener implements RequestCallback {

    final BaseWLQQTask task;

    TaskHttpListener(final BaseWLQQTask task) {
        this.task = task;
    }

    @Override
    public void onStart(AsyncHttpTask request) {
        task.onStart();
    }

    /**
     * A null result produces no callback at all; otherwise only its content reaches onSucceed.
     */
    public void handleSuccess(AsyncHttpTask request, int statusCode, WLQQTaskResult data) {
        if (data != null) {
            task.onSucceed(data.content);
        }
    }

    public void handleFailure(AsyncHttpTask request, int statusCode,
                              WLQQTaskResult data, Throwable throwable) {
        RequestCallback callback = HttpClientManager.getInstance().getListener();

        if (data != null) {
            ErrorCode errorCode = task.convertErrorCode(data.errorCode);
            TaskResult.Status status = task.convertStatus(data.status);

            TaskResult result = new TaskResult(status, errorCode);
            result.setContent(data.content);
            // Business errors with ERROR status go only to onError(ErrorCode); transport and
            // parsing errors go to onError(Status) and also to the global listener with a
            // converted TaskResult.
            if (data.status == WLQQTaskResult.Status.ERROR) { // 业务错误
                task.onError(errorCode);
            } else {
                task.onError(status);
                if (callback != null) {
                    callback.handleFailure(request, statusCode, result, throwable);
                }
            }
        } else if (callback != null) {
            // With no parsed result the global listener still gets the failure, with null data.
            callback.handleFailure(request, statusCode, null, throwable);
        }
        // Runs after every failure path.
        task.onError();
    }

    @Override
    public void handleSuccess(AsyncHttpTask request, int statusCode, Object data) {
        handleSuccess(request, statusCode, (WLQQTaskResult) data);
    }

    @Override
    public void handleFailure(AsyncHttpTask request, int statusCode, Object data, Throwable throwable) {
        handleFailure(request, statusCode, (WLQQTaskResult) data, throwable);
    }

    @Override
    public void onProgress(AsyncHttpTask request, Object... obj) {
        try {
            // Expects two Long values, current and total; a missing, null or differently typed
            // entry throws, the exception is only printed, and that update is dropped.
            long current = (Long) obj[0];
            long total = (Long) obj[1];
            task.onProgress(current, total);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel(AsyncHttpTask request) {
        task.onCancel();
    }
}

/*
 * Adapts the dialog callback to task results. A response that is a task result goes to
 * dispatchResult and then to onTaskSuccess or onTaskFailure, while any other response goes to the
 * parent's handling.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.http.DialogTaskCallback;

/**
 * 对话框任务
 *
 */
public abstract class TaskResultCallback<T> extends DialogTaskCallback<WLQQTaskResult<T>> {

    /**
     * 构造函数
     *
     * @param activity
     */
    public TaskResultCallback(Activity activity) {
        super(activity);
    }

    @Override
    protected void dispatchSuccess(int statusCode, Object response) {
        if (response instanceof WLQQTaskResult) {
            dispatchResult(statusCode, response, null);
            WLQQTaskResult<T> taskResult = (WLQQTaskResult<T>) response;
            // A response that arrives as a success but carries a non-OK status is still reported
            // as a failure, with no exception.
            if (taskResult.status == WLQQTaskResult.Status.OK) {
                onTaskSuccess(statusCode, taskResult);
            } else {
                onTaskFailure(statusCode, taskResult, null);
            }
        } else {
            super.dispatchSuccess(statusCode, response);
        }
    }

    @Override
    protected void dispatchFailure(int statusCode, Object response, Throwable error) {
        if (response instanceof WLQQTaskResult) {
            // Failures always end in onTaskFailure, whatever the result's status.
            dispatchResult(statusCode, response, error);
            onTaskFailure(statusCode, (WLQQTaskResult<T>) response, error);
        } else {
            super.dispatchFailure(statusCode, response, error);
        }
    }
}

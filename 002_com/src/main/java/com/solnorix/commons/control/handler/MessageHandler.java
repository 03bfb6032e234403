package com.solnorix.commons.control.handler;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.exception.ErrorCode;

/**
 * Shows the error's message on the activity of the failed task, then lets the subclass act.
 */
abstract class MessageHandler implements ExceptionHandler {

    @Override
    public void handleError(ErrorCode errorCode, TaskContext context) {
        Activity activity = context == null ? null : context.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, errorCode.getMessage(), Toast.LENGTH_LONG).show();
        }
        onHandled(errorCode, context);
    }

    protected void onHandled(ErrorCode errorCode, TaskContext context) {
    }
}

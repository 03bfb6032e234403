package com.solnorix.commons.control.error;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solnorix.commons.activity.DialogActivity;
import com.solnorix.commons.control.state.DialogState;
import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务错误分发
 * <p>A handler registered for a code takes that code. Without one, an expired or denied session
 * opens {@link DialogActivity} so that the user can log in again and the request is resumed;
 * every other code shows its message.</p>
 */
public class ErrorDispatcher {

    private static final String TAG = "ErrorDispatcher";

    private final Map<ErrorCode, ErrorHandler> handlers = new HashMap<ErrorCode, ErrorHandler>();

    public ErrorDispatcher() {
    }

    /**
     * Registers the handler for the code; a later handler for the same code replaces it, and a
     * null handler removes it.
     */
    public void dispatch(ErrorCode errorCode, ErrorHandler handler) {
        if (errorCode == null) {
            return;
        }
        if (handler == null) {
            handlers.remove(errorCode);
        } else {
            handlers.put(errorCode, handler);
        }
    }

    public void dispatch(ErrorCode errorCode, TaskContext context) {
        if (errorCode == null) {
            return;
        }
        ErrorHandler handler = handlers.get(errorCode);
        if (handler != null) {
            handler.handleError(errorCode, context);
            return;
        }
        Activity activity = context == null ? null : context.getActivity();
        if (activity == null || activity.isFinishing()) {
            LogUtils.info(TAG, "no activity to show " + errorCode);
            return;
        }
        if (errorCode == ErrorCode.ACCESS_DENIED) {
            // Only one session dialog at a time.
            if (!DialogState.status) {
                DialogActivity.errorCode = errorCode;
                DialogActivity.task = context;
                activity.startActivity(new Intent(activity, DialogActivity.class));
            }
        } else {
            Toast.makeText(activity, errorCode.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

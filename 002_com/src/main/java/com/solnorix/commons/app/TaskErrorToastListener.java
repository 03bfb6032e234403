/*
 * Default HTTP request callback that reacts only to failures. When a failed request's result is a
 * TaskResult, it maps the result's status to a long toast with a matching error string. The start,
 * success, cancel and progress callbacks do nothing.
 */
package com.solnorix.commons.app;

import android.content.res.Resources;
import android.widget.Toast;

import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.http.AsyncHttpTask;
import com.solnorix.http.callback.RequestCallback;

class TaskErrorToastListener implements RequestCallback {

    final BelteTiaApplication application;

    TaskErrorToastListener(BelteTiaApplication application) {
        this.application = application;
    }

    @Override
    public void onStart(AsyncHttpTask httpTask) {

    }

    @Override
    public void handleSuccess(AsyncHttpTask httpTask, int statusCode, Object result) {
    }

    @Override
    public void handleFailure(AsyncHttpTask httpTask, int statusCode, Object result, Throwable throwable) {
        // Only a TaskResult carries a status. Any other result, including null, makes instanceof
        // false, so no toast appears.
        if (result instanceof TaskResult) {
            TaskResult.Status status = ((TaskResult) result).getStatus();
            // The strings come from the application's resources. The toasts use the static
            // appContext, which BelteTiaApplication.onCreate sets.
            Resources resources = application.getApplicationContext().getResources();
            switch (status) {
                case IO_ERROR:
                    // For example, a failure with status IO_ERROR shows the
                    // cannot-connect-to-server message.
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_cannot_connect_server), Toast.LENGTH_LONG).show();
                    break;

                case JSON_ERROR:
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_internal_error), Toast.LENGTH_LONG).show();
                    break;

                case TIMEOUT_ERROR:
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_connect_server_timeout_error), Toast.LENGTH_LONG).show();
                    break;

                case INTERNAL_ERROR:
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_server_internal_error), Toast.LENGTH_LONG).show();
                    break;

                case DNS_ERROR:
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_cannot_connect_server_dns_error), Toast.LENGTH_LONG).show();
                    break;

                case UNKNOWN_ERROR:
                    Toast.makeText(BelteTiaApplication.appContext, resources.getString(StringRes.err_unknown_error), Toast.LENGTH_LONG).show();
                    break;

                // Any status not listed above shows no toast.
                default:
                    break;
            }
        }
    }

    @Override
    public void onCancel(AsyncHttpTask task) {

    }

    @Override
    public void onProgress(AsyncHttpTask task, Object... args) {

    }
}

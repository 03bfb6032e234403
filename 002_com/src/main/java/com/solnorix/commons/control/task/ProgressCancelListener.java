/*
 * Cancel button handler for the task's progress dialog: it closes the dialog first, then cancels
 * the HTTP request through the task's mHttpTask.
 */
package com.solnorix.commons.control.task;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * <p>作废请求的Dialog控制类
 */
class ProgressCancelListener implements DialogInterface.OnClickListener {

    final BaseWLQQTask task;
    final ProgressDialog dialog;

    ProgressCancelListener(BaseWLQQTask task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        task.mHttpTask.cancel();
    }
}

/*
 * Lets the HTTP layer build its progress dialog through the owning task's createProgressDialog,
 * which may return null.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;
import android.app.Dialog;

import com.solnorix.http.dialog.DialogCreator;

/**
 * 为BaseWLQQTask创建进度对话框
 */
class TaskDialogCreator implements DialogCreator {

    final BaseWLQQTask task;

    TaskDialogCreator(final BaseWLQQTask task) {
        this.task = task;
    }

    @Override
    public Dialog createDialog(Activity activity) {
        return task.createProgressDialog(activity);
    }
}

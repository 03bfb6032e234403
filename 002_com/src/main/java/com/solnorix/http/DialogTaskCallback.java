/*
 * Wraps an asynchronous HTTP task with a loading dialog. On start it builds a dialog from the
 * DialogCreator set through setListener and shows it. On success, cancellation or failure it
 * dismisses the dialog and then hands control to the base task. The dialog appears only when it is
 * enabled, the context is an Activity and a creator was set. setListener and setDialogEnabled
 * therefore only take effect if they are called before the task starts.
 */
package com.solnorix.http;

import android.app.Activity;
import android.app.Dialog;

import com.solnorix.http.dialog.DialogCreator;

public abstract class DialogTaskCallback<T> extends AsyncHttpTask<T> {

    private boolean dialogEnabled = true;

    private Dialog loadingDialog;

    private DialogCreator dialogFactory;

    public DialogTaskCallback(Activity context) {
        super(context);
    }

    private void showLoadingDialog() {
        // Exceptions from show are printed and dropped, so the task's callbacks still run.
        if (dialogEnabled && loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setListener(DialogCreator dialogFactory) {
        this.dialogFactory = dialogFactory;
    }


    public void setDialogEnabled(boolean enable) {
        this.dialogEnabled = enable;
    }

    @Override
    protected void onTaskStart() {
        // Any dialog left from an earlier start is dismissed first, since the field is replaced
        // below.
        dismissLoadingDialog();
        if (dialogEnabled && context instanceof Activity) {
            loadingDialog = dialogFactory == null ? null : dialogFactory.createDialog((Activity) context);
        }
        showLoadingDialog();
        super.onTaskStart();
    }

    @Override
    public void onTaskSuccess(int statusCode, T response) {
        dismissLoadingDialog();
        super.onTaskSuccess(statusCode, response);
    }

    @Override
    protected void onTaskCancelled() {
        dismissLoadingDialog();
        super.onTaskCancelled();
    }

    @Override
    public void onTaskFailure(final int statusCode, final T response, final Throwable error) {
        dismissLoadingDialog();
        super.onTaskFailure(statusCode, response, error);
    }
}

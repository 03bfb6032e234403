/*
 * Cancel button handler for the progress dialog: closes the dialog and cancels every in-flight
 * request on the shared client, not only the one for this dialog's task.
 */
package com.solnorix.shop.http;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseShopHttpTask task;
    final ProgressDialog dialog;

    CancelClickListener(BaseShopHttpTask task, ProgressDialog progressDialog) {

        this.task = task;
        this.dialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        BaseShopHttpTask.httpClient.cancelAllRequests(false);
    }
}

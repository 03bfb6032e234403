/*
 * Closes the add-remark dialog when its cancel button is tapped, without sending the typed remark.
 */
package com.solnorix.android.adapter;

import android.app.Dialog;
import android.view.View;

class MarkDialogCancelListener implements View.OnClickListener {
    final MarkDialogListener owner;
    final Dialog dialog;

    MarkDialogCancelListener(MarkDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Listener for the renewal dialog: the single button only dismisses the dialog, leaving the user
 * on the current screen without starting another Activity.
 */
package com.solnorix.commons.control.task;

import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.listener.DialogActionAdapter;

class VipDialogListener extends DialogActionAdapter {
    final VipCheckTask vipTask;

    VipDialogListener(VipCheckTask vipTask) {
        this.vipTask = vipTask;
    }

    @Override
    public void onSingleButtonClick(BaseDialog dialog, View btnView) {
        dialog.dismiss();
    }
}

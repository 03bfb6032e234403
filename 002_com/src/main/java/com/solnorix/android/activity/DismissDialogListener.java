/*
 * Single-button dialog listener for the VIP service screen. The button only dismisses the dialog
 * and does nothing else.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.listener.DialogActionAdapter;

class DismissDialogListener extends DialogActionAdapter {

    /**
     * Stored but never read in this class.
     */
    final VipServiceActivity vipServiceActivity;

    DismissDialogListener(VipServiceActivity vipServiceActivity) {
        this.vipServiceActivity = vipServiceActivity;
    }

    @Override
    public void onSingleButtonClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

}

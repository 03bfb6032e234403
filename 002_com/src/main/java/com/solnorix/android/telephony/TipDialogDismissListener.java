/*
 * Cancel handler of the recharge tip dialog that only dismisses the dialog; the stored request is
 * not read.
 */
package com.solnorix.android.telephony;

import android.app.Dialog;
import android.view.View;

class TipDialogDismissListener implements View.OnClickListener {

    final SingleNetCallRequest request;
    final Dialog dialog;

    TipDialogDismissListener(SingleNetCallRequest request, Dialog dialog) {
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

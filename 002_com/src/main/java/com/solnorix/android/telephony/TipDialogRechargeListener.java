/*
 * OK handler of the recharge tip dialog shown by SingleNetCallRequest: it dismisses the dialog and
 * then starts BankAccountActivity from the stored activity; the stored request is not used.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solnorix.android.activity.BankAccountActivity;

class TipDialogRechargeListener implements View.OnClickListener {

    final SingleNetCallRequest request;
    final Dialog dialog;
    final Activity activity;

    TipDialogRechargeListener(SingleNetCallRequest request, Dialog dialog, Activity activity) {
        this.request = request;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, BankAccountActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Click handler that asks the user to confirm a phone call before anything is dialled. Clicking
 * builds a two-button alert dialog from string resources, with cancel on the left and call on the
 * right. The dialog's button clicks go to CallDialogListener, which reaches back through this
 * listener to the login activity.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.DialogFactory;
import com.solnorix.dialog.model.DialogContent;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.merchant.R;

class CallClickListener2 implements View.OnClickListener {

    final LoginActivity loginActivity;

    CallClickListener2(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // The title, the message, the alert level and the two button captions all come from
        // resources, so the dialog text changes with the locale.
        DialogContent callDialogContent = new DialogContent(
                loginActivity.getString(R.string.make_call),
                loginActivity.getString(R.string.call_number),
                DialogLevel.ALERT,
                loginActivity.getString(R.string.cancel),
                loginActivity.getString(R.string.call));

        BaseDialog confirmDlg =
                DialogFactory.createTwoButtonDialog(loginActivity , callDialogContent, new CallDialogListener(this));
        confirmDlg.show();
    }

}

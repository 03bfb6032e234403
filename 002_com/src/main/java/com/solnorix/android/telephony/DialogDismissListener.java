/*
 * Click handler that dismisses the dialog it was built with; the stored callee activity is not
 * read by the click.
 */
package com.solnorix.android.telephony;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final ChooseCalledActivity activity;
    final Dialog dialog;

    DialogDismissListener(ChooseCalledActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

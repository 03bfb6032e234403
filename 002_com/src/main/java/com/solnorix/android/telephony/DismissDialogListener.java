/*
 * Cancel-button handler of the number picker dialog that only dismisses the dialog it is called
 * on.
 */
package com.solnorix.android.telephony;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final PhoneNumberPickerListener owner;

    DismissDialogListener(PhoneNumberPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

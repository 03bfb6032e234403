/*
 * Handles a pick in the down-payment or installment dialog. It stores the chosen index and text on
 * the apply-loan screen, recalculates the installment, then closes the dialog.
 */
package com.solnorix.android.newcar.activity;

import android.content.DialogInterface;

class PickerDialogListener implements DialogInterface.OnClickListener {
  final ApplyLoanActivity activity;
  final int pickerType;
  final String[] items;

  PickerDialogListener(ApplyLoanActivity act, int pickerType, String[] items) {
    activity = act;
    this.pickerType = pickerType;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 1: down payment picker, 2: installment picker
    if (pickerType == 1) {
      activity.downPaymentSelection = which;
      // which indexes items, so items must be the same array the dialog showed.
      activity.downPaymentText.setText(items[which]);
    }
    else if (pickerType == 2) {
      activity.installmentSelection = which;
      activity.installmentText.setText(items[which]);
    }
    // This runs for every pick, whatever the picker type, so the repayment figure always follows
    // the latest choice.
    activity.refreshInstallment();
    dialog.dismiss();
  }
}

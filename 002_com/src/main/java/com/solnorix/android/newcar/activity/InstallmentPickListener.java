/*
 * Opens the installment choice dialog with the current selection, picker type 2, and the option
 * array and title resources.
 */
package com.solnorix.android.newcar.activity;

import android.view.View;

import com.solnorix.merchant.R;

class InstallmentPickListener implements View.OnClickListener {
  final ApplyLoanActivity activity;

  InstallmentPickListener(ApplyLoanActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.showChoiceDialog(activity.installmentSelection, 2,
        R.array.installment, R.string.installment);
  }
}

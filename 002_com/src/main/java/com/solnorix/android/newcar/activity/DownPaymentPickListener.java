/*
 * Opens the down-payment choice dialog with the current selection, picker type 1, and the option
 * array and title resources.
 */
package com.solnorix.android.newcar.activity;

import android.view.View;

import com.solnorix.merchant.R;

class DownPaymentPickListener implements View.OnClickListener {
  final ApplyLoanActivity activity;

  DownPaymentPickListener(ApplyLoanActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.showChoiceDialog(activity.downPaymentSelection, 1,
        R.array.down_paymen, R.string.down_payment);
  }
}

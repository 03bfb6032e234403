/*
 * Forwards each completed edit of the price field to the loan activity, so the estimate follows
 * the text.
 */
package com.solnorix.android.newcar.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the repayment estimate whenever the new car price changes.
 */
class PriceTextWatcher implements TextWatcher {
  final ApplyLoanActivity activity;

  PriceTextWatcher(ApplyLoanActivity act) {
    activity = act;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Runs after every change, even a single character, and passes no text, so refreshInstallment
    // must obtain the price on its own.
    activity.refreshInstallment();
  }
}

/*
 * Receives the computed monthly repayment as text and updates the apply-loan screen. An empty
 * result hides the repayment row. Otherwise the amount is stored for submission and shown with the
 * rate and month count captured when this callback was made.
 */
package com.solnorix.android.newcar.activity;

import android.text.TextUtils;
import android.view.View;

import com.external.core.callback.StringCallback;
import com.solnorix.merchant.R;

class RepaymentPlanCallback implements StringCallback {
  final ApplyLoanActivity activity;
  final double rate;
  final int months;

  RepaymentPlanCallback(ApplyLoanActivity act, double r, int m) {
    activity = act;
    rate = r;
    months = m;
  }

  @Override
  public void onCallback(String result) {
    if (TextUtils.isEmpty(result)) {
      activity.repaymentLayout.setVisibility(View.GONE);
    }
    else {
      // Unparseable text becomes 0.0, and ApplyLoanSubmitListener then leaves paymentMonthly out.
      final double amt = activity.parseDoubleOrDefault(result, 0.0);
      activity.installmentAmount = amt;
      activity.repaymentLayout.setVisibility(View.VISIBLE);
      // For example, rate 0.3 and amount 2345.6 are shown as "0.3" and "2346".
      activity.repaymentText.setText(activity.getString(R.string.repayment_plan,
          String.format("%.1f", rate),
          String.format("%.0f", amt),
          String.valueOf(months)));
    }
  }
}

/*
 * Collects the apply-loan form into a parameter map and submits it through ApplySuccessTask.
 * Validation runs first. Fields that are empty or give non-positive numbers are left out. The
 * order number and payment type are always sent.
 */
package com.solnorix.android.newcar.activity;

import android.text.TextUtils;
import android.view.View;

import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;

class ApplyLoanSubmitListener implements View.OnClickListener {
  final ApplyLoanActivity activity;

  ApplyLoanSubmitListener(ApplyLoanActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // An invalid form stops here and nothing is sent.
    if (!activity.validateInput()) return;
    HashMap<String, Object> params = new HashMap<>();
    String price = activity.priceEdit.getText().toString();
    String budget = activity.budgetEdit.getText().toString();
    // Amounts are entered in units of 10,000.
    if (!TextUtils.isEmpty(price)) {
      // For example, entering 12.5 sends 125000.0. Non-numeric text throws NumberFormatException,
      // which is not caught here.
      double d = Double.parseDouble(price) * 10000.0;
      if (d > 0) {
        params.put("truckPrice", d);
      }
    }
    if (!TextUtils.isEmpty(budget)) {
      double d = Double.parseDouble(budget) * 10000.0;
      if (d > 0) {
        params.put("paymentBudget", d);
      }
    }
    params.put("orderNo", activity.order.orderNo);
    String name = activity.nameEdit.getText().toString();
    if (!TextUtils.isEmpty(name)) {
      params.put("buyerName", name);
    }
    String phone = activity.phoneEdit.getText().toString();
    if (!TextUtils.isEmpty(phone)) {
      params.put("buyerPhone", phone);
    }
    // The picked texts end with a one-character unit suffix.
    String pr = activity.downPaymentText.getText().toString();
    if (!TextUtils.isEmpty(pr)) {
      // The suffix is cut off and the number part divided by ten, so a text whose number part is 3
      // sends a rate of 0.3.
      double d = Double.parseDouble(pr.substring(0, pr.length() - 1)) / 10;
      if (d > 0) {
        params.put("paymentRate", d);
      }
    }
    String pt = activity.installmentText.getText().toString();
    if (!TextUtils.isEmpty(pt)) {
      // The number part is multiplied by 12, so a number part of 3 sends a period of 36.
      int m = 12 * Integer.parseInt(pt.substring(0, pt.length() - 1));
      if (m > 0) {
        params.put("paymentPeriod", m);
      }
    }
    // The amount comes from RepaymentPlanCallback and is sent only when positive.
    if (activity.installmentAmount > 0) {
      params.put("paymentMonthly", activity.installmentAmount);
    }
    params.put("paymentType", 2);
    new ApplySuccessTask(this, activity)
        .execute(new RequestParams2(params));
  }
}

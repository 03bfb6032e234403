/*
 * On click, dials the detail screen's contact phone through PhoneDialer; an empty or null number
 * does nothing.
 */
package com.solnorix.android.newcar.activity;

import android.text.TextUtils;
import android.view.View;

import com.solnorix.android.utils.PhoneDialer;

class CopyNumberListener implements View.OnClickListener {
  final NewCarOrderDetailActivity activity;

  CopyNumberListener(NewCarOrderDetailActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    if (!TextUtils.isEmpty(activity.contactPhone)) {
      PhoneDialer.dialPhone(activity, activity.contactPhone);
    }
  }
}

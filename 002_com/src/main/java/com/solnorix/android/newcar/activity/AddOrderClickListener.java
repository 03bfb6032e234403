/*
 * Click handler that opens the new-car introduction screen, leaving the order list activity open
 * beneath it.
 */
package com.solnorix.android.newcar.activity;

import android.content.Intent;
import android.view.View;

class AddOrderClickListener implements View.OnClickListener {
  final NewCarOrderListActivity activity;

  AddOrderClickListener(NewCarOrderListActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    final Intent i = new Intent(activity, NewCarIntroductionActivity.class);
    activity.startActivity(i);
  }
}

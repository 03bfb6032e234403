/*
 * Countdown whose only effect is to clear the activity's loading flag when it runs out, so a load
 * that never reports back stops blocking RefreshClickListener.
 */
package com.solnorix.android.activity;

import android.os.CountDownTimer;

class VehicleListTimer extends CountDownTimer {
  final OnlineGarageActivity activity;

  VehicleListTimer(OnlineGarageActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
  }

  @Override
  public void onFinish() {
    activity.loading = false;
  }
}

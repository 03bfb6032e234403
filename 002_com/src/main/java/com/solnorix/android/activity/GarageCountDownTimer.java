/*
 * A countdown that ignores ticks and, once its time runs out, clears the garage activity's loading
 * flag, whether or not the search task has already cleared it.
 */
package com.solnorix.android.activity;

import android.os.CountDownTimer;

class GarageCountDownTimer extends CountDownTimer {

    final NewOnlineGarageActivity activity;

    GarageCountDownTimer(NewOnlineGarageActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

    @Override
    public void onFinish() {
        activity.loading = false;
    }
}

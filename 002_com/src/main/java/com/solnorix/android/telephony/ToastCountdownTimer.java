/*
 * Keeps a toast on screen past its own duration by calling show on every tick and cancel when the
 * countdown ends.
 */
package com.solnorix.android.telephony;

import android.os.CountDownTimer;
import android.widget.Toast;

class ToastCountdownTimer extends CountDownTimer {

    final SingleCallResponseTask owner;
    final Toast toast;

    ToastCountdownTimer(SingleCallResponseTask owner, long millisInFuture, long countDownInterval, Toast toast) {
        // SingleCallResponseTask runs it for 10000 ms with 1000 ms ticks.
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.toast = toast;
    }

    @Override
    public void onFinish() {
        toast.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        toast.show();
    }
}

/*
 * VoipTask whose string result is passed to the callee screen's showNotes once the base success
 * handling has run.
 */
package com.solnorix.android.telephony;

import android.app.Activity;

import com.solnorix.android.telephony.voip.VoipTask;

class CalledFetchTask extends VoipTask {

    final CalledFetchClickListener owner;

    CalledFetchTask(CalledFetchClickListener owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    /**
     * Reaches the screen through the owning listener's activity field.
     */
    protected void onNumberFetched(String request) {
        super.onSucceed(request);
        this.owner.activity.showNotes(request);
    }

    @Override
    protected void onSucceed(String o) {
        onNumberFetched(o);
    }
}

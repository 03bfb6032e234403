/*
 * Click handler that starts a CalledFetchTask with an empty parameter map; on success the task
 * shows its result as notes on the callee screen.
 */
package com.solnorix.android.telephony;

import android.view.View;

import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;

class CalledFetchClickListener implements View.OnClickListener{

    final ChooseCalledActivity activity;

    CalledFetchClickListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CalledFetchTask(this, activity).execute(new RequestParams2(new HashMap<String, Object>()));
    }
}

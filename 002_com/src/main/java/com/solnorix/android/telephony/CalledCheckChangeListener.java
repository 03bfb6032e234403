/*
 * Ties the callee screen's call button to a checkbox, so the button is enabled only while the box
 * is checked.
 */
package com.solnorix.android.telephony;

import android.widget.CompoundButton;

class CalledCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ChooseCalledActivity activity;

    CalledCheckChangeListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.callButton.setEnabled(isChecked);
    }
}

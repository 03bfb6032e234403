/*
 * Single-choice handler for the caller-number picker: it shows the picked number on the callee
 * screen, saves it as the default caller and closes the dialog.
 */
package com.solnorix.android.telephony;

import android.content.DialogInterface;

import com.solnorix.commons.data.UserCache;

import java.util.List;

class NumberSelectedListener implements DialogInterface.OnClickListener {

    final List numbers;
    final PhoneNumberPickerListener owner;

    NumberSelectedListener(PhoneNumberPickerListener owner, List numbers) {
        this.owner = owner;
        this.numbers = numbers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same list that was given to the dialog, so the entries line up.
        String selected = (String) numbers.get(which);
        owner.activity.callerView.setText(selected);
        // 保存已选号码
        UserCache.setDefaultCaller(selected);
        dialog.dismiss();
    }
}

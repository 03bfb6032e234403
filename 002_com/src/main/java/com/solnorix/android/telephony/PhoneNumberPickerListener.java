/*
 * Shows a single-choice dialog of the user's own phone numbers from the cached profile, with the
 * current default caller preselected. Picking one goes to NumberSelectedListener, which saves it;
 * cancel only dismisses.
 */
package com.solnorix.android.telephony;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

class PhoneNumberPickerListener implements View.OnClickListener {

    final ChooseCalledActivity activity;

    PhoneNumberPickerListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Up to four numbers, in the order mobile, mobile1, mobile2, mobile3; empty or null fields
        // are skipped, so later numbers move up.
        final List<String> numbers = new ArrayList<String>();
        UserProfile userProfile = UserCache.getUserProfile();
        if (!TextUtils.isEmpty(userProfile.getMobile())) {
            numbers.add(userProfile.getMobile());
        }
        if (!TextUtils.isEmpty(userProfile.getMobile1())) {
            numbers.add(userProfile.getMobile1());
        }
        if (!TextUtils.isEmpty(userProfile.getMobile2())) {
            numbers.add(userProfile.getMobile2());
        }
        if (!TextUtils.isEmpty(userProfile.getMobile3())) {
            numbers.add(userProfile.getMobile3());
        }
        // 当前的已选号码
        int selected = numbers.indexOf(UserCache.getDefaultCaller());
        // 打开选择框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.select_my_phone_number);
        // If the default caller is not in the list, indexOf gives -1 and no item starts checked;
        // with numbers [A, B] and default B, index 1 is checked.
        builder.setSingleChoiceItems(numbers.toArray(new String[numbers.size()]), selected, new NumberSelectedListener(this, numbers));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        builder.create().show();
    }
}

/*
 * Starts a call to the shown store when the call button is clicked. It reads the mobile and fixed
 * numbers from the activity's loaded StoreDetail and masks each one with maskPhone. It passes the
 * masked numbers, the store's user id and the activity to CallHelper. The click is always tracked,
 * even when it then does nothing.
 */
package com.solnorix.android.activity.neaby;

import android.text.TextUtils;
import android.view.View;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.telephony.CallHelper;

import java.util.ArrayList;

class CallClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    CallClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker2.getInstance().trackEvent("mall", "detail_call");
        // Nothing happens until the detail has loaded, or if the store has neither number.
        if (activity.storeDetail == null ||
                (TextUtils.isEmpty(activity.storeDetail.getMobile()) &&
                TextUtils.isEmpty(activity.storeDetail.getFixPhone()))) {
            return;
        }
        String mobile = activity.storeDetail.getMobile();
        String fixePhone = activity.storeDetail.getFixPhone();

        ArrayList<Phone> phones = new ArrayList<Phone>();
        // Numbers of four characters or fewer are dropped. A 5- or 6-character number is kept
        // unmasked, because maskPhone only masks from 7 characters up.
        if (mobile != null && mobile.length() > 4) {
            String maskedMobile = activity.maskPhone(mobile);
            phones.add(new Phone(maskedMobile, Phone.Type.MOBILE, 0));
        }
        if (fixePhone != null && fixePhone.length() > 4) {
            String maskedFixePhone = activity.maskPhone(fixePhone);
            phones.add(new Phone(maskedFixePhone, Phone.Type.TEL, 4));
        }

        // The list holds zero, one or two entries, mobile first when present.
        CallHelper.call(CallHelper.CallMethod.NET,
                SourceType.BUSINESS_TOBUSINESS,
                SourceType.BUSINESS_TOBUSINESS,
                activity.storeDetail.getUserId(),
                phones,
                activity,
                -1);
    }
}

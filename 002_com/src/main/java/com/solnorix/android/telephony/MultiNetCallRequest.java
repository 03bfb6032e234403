/*
 * Net call request for several numbers. makeCall sends the user to DefaultCallerSettingActivity
 * when no default caller is stored, otherwise to ChooseCalledActivity, and passes itself as the
 * extra both screens read. selectNumberAndCall dials one chosen number by building a
 * SingleNetCallRequest.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.commons.data.UserCache;

import java.util.ArrayList;

/**
 * Encapsulate the multi net call request.
 */
public class MultiNetCallRequest extends BaseNetCallRequest {

    public ArrayList<Phone> phoneNumberList;
    public SourceType essenceSourceType;

    @Override public void makeCall(Activity activity) {
        String defaultNumber = UserCache.getDefaultCaller();
        if (TextUtils.isEmpty(defaultNumber)) { // 如果用户没有设置默认电话.
            Intent intent = new Intent(activity, DefaultCallerSettingActivity.class);
            intent.putExtra("extra_key_call_request", this);
            activity.startActivity(intent);
        } else {
            // With no numbers, no screen opens.
            if (phoneNumberList != null && !phoneNumberList.isEmpty()) {
                Intent intent = new Intent(activity, ChooseCalledActivity.class);
                intent.putExtra("extra_key_call_request", this);
                // essenceSourceType must be non-null here, or toString throws.
                intent.putExtra("extra_key_source_type", essenceSourceType.toString());
                activity.startActivity(intent);
            }
        }
    }

    public void selectNumberAndCall(int whichOne,
                                    Activity context) {
        // Only the phone, id and source type are copied; essenceSourceType is not carried over to
        // the single request.
        SingleNetCallRequest singleNetCallRequest = new SingleNetCallRequest();
        singleNetCallRequest.phone = phoneNumberList.get(whichOne);
        singleNetCallRequest.sourceId = sourceId;
        singleNetCallRequest.sourceType = sourceType;
        singleNetCallRequest.makeCall(context);
    }
}

/*
 * Entry point for placing calls: call records the call source id, then, by CallMethod, builds a
 * net request, builds a local request, or opens ChooseCallTypeActivity so the user can pick.
 * createRequest builds the requests, and each runs through its own makeCall, so the dialing flow
 * lives in the request classes. A single Phone is wrapped into a one-element list so both call
 * overloads share one path.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.bean.telephony.track.CallSourceManager;

import java.util.ArrayList;

/**
 * All call request handle entry.
 */
public class CallHelper {

    public enum CallMethod {
        NET, LOCAL, NET_AND_LOCAL
    }

    /**
     * Builds a LocalCallRequest that carries only the phones when isLocalCall is true, otherwise a
     * MultiNetCallRequest that also carries the source type, sub type and id; it never returns
     * null.
     */
    private static BaseCallRequest createRequest(boolean isLocalCall,
                                                 SourceType sourceType,
                                                 SourceType subSourceType,
                                                 long sourceId,
                                                 ArrayList<Phone> phones) {
        BaseCallRequest callRequest = null;
        if (isLocalCall) {
            LocalCallRequest request = new LocalCallRequest();
            request.phoneNumberList = phones;
            callRequest = request;
        } else {
            MultiNetCallRequest request = new MultiNetCallRequest();
            request.sourceId = sourceId;
            request.sourceType = sourceType;
            request.essenceSourceType = subSourceType;
            request.phoneNumberList = phones;
            callRequest = request;
        }
        return callRequest;
    }

    /**
     * Wraps one phone in a new list; a null phone gives a one-element list holding null, which
     * isNotEmpty accepts.
     */
    private static ArrayList<Phone> toPhoneList(Phone phone) {
        ArrayList<Phone> stringArrayList = new ArrayList<Phone>();
        stringArrayList.add(phone);
        return stringArrayList;
    }

    /**
     * Does nothing for a null or empty list; otherwise hands the phones to a net request.
     */
    static void callNet(SourceType sourceType,
                        SourceType essenceSourceType,
                        long sourceId,
                        ArrayList<Phone> mobiles,
                        Activity context) {
        if (!isNotEmpty(mobiles)) {
            return;
        }
        BaseCallRequest request = createRequest(false, sourceType, essenceSourceType, sourceId, mobiles);
        if (request != null) {
            request.makeCall(context);
        }
    }

    public static void call(CallMethod callMethod,
                            SourceType sourceType,
                            SourceType subSourceType,
                            long sourceId,
                            Phone mobile,
                            Activity context,
                            int callSrcId) {
        call(callMethod, sourceType, subSourceType, sourceId, toPhoneList(mobile), context, callSrcId);
    }

    public static void call(CallMethod callMethod,
                            SourceType sourceType,
                            SourceType subSourceType,
                            long sourceId,
                            ArrayList<Phone> mobiles,
                            Activity context,
                            int callSrcId) {
        // The source is tracked before dispatch, so it is recorded even when the list turns out
        // empty and no call follows.
        CallSourceManager.getInstance().trackSource(callSrcId);
        switch (callMethod) {
            case NET:
                callNet(sourceType, subSourceType, sourceId, mobiles, context);
                break;
            case LOCAL:
                callLocal(mobiles, context);
                break;
            // Unlike NET and LOCAL, this branch makes no empty-list check before it starts the
            // chooser.
            case NET_AND_LOCAL:
                startChooseCallType(sourceType, subSourceType, sourceId, mobiles, context);
                break;
            default:
                break;
        }
    }

    /**
     * Local requests carry no source data, so null types and a zero id are passed.
     */
    static void callLocal(ArrayList<Phone> number,
                          Activity context) {
        if (!isNotEmpty(number)) {
            return;
        }

        BaseCallRequest request = createRequest(true, null, null, 0, number);
        if (request != null) {
            request.makeCall(context);
        }
    }

    private static boolean isNotEmpty(ArrayList array) {
        return array != null && !array.isEmpty();
    }

    /**
     * Puts all four values as extras under ChooseCallTypeActivity's keys; the phone list goes in
     * as a Serializable ArrayList.
     */
    private static void startChooseCallType(SourceType sourceType,
                                            SourceType essenceSourceType,
                                            long sourceId,
                                            ArrayList<Phone> stringArrayList,
                                            Activity context) {
        Intent intent = new Intent(context, ChooseCallTypeActivity.class);
        intent.putExtra(ChooseCallTypeActivity.KEY_TYPE, sourceType);
        intent.putExtra(ChooseCallTypeActivity.KEY_ESSENCE_TYPE, essenceSourceType);
        intent.putExtra(ChooseCallTypeActivity.KEY_ID, sourceId);
        intent.putExtra(ChooseCallTypeActivity.KEY_MOBILES, stringArrayList);
        context.startActivity(intent);
    }
}

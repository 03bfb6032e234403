package com.solnorix.android.telephony;

import com.solnorix.android.bean.SourceType;

/**
 * Encapsulate the base net call request.
 */
public abstract class BaseNetCallRequest extends BaseCallRequest {

    /**
     * Identify what the call is about. Both are copied into each single net call.
     */
    public SourceType sourceType;
    public long sourceId;
}

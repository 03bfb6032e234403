package com.solnorix.android.telephony;

import android.app.Activity;

import java.io.Serializable;

/**
 * When make a call, A <code>BaseCallRequest</code> instance created, and use
 * this entity to carry the call information to cancel or make it really.
 */
public abstract class BaseCallRequest implements Serializable {

    /**
     * Each subclass decides how the call is placed: directly, or through further screens.
     */
    public abstract void makeCall(Activity context);
}

/*
 * Specialises SourceTrack to report under the call_source event id and adds a copy method, which
 * CallSourceManager uses to fork a path.
 */
package com.solnorix.android.bean.telephony.track;

import com.solnorix.analytics.SourceTrack;

import java.util.ArrayList;

public class CallSourceTrack extends SourceTrack implements Cloneable {
    private static final String EVENT_ID_CALL_SOURCE = "call_source";

    @Override
    protected String getEventId() {
        return EVENT_ID_CALL_SOURCE;
    }

    @Override
    protected CallSourceTrack clone() {
        CallSourceTrack callSourceTrack = new CallSourceTrack();
        // The new ArrayList gives the copy its own list, so later changes to either list leave the
        // other alone; the string elements are shared.
        callSourceTrack.mSourcePaths = new ArrayList<>(mSourcePaths);
        return callSourceTrack;
    }
}

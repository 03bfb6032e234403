package com.solnorix.track;

import java.util.HashMap;

public abstract class AbsTrack {

    /**
     * Passes the three parts to the last Tracker registered through Tracker.register, which must
     * happen before sending.
     */
    public void send() {
        String eventId = getEventId();
        String label = getLabel();
        HashMap<String, Object> values = getValue();
        Tracker.getInstance().trackEvent(eventId, label, values);
    }

    /**
     * 获取事件ID
     *
     * @return the event id
     */
    protected abstract String getEventId();

    /**
     * 获取事件label
     *
     * @return the label
     */
    protected abstract String getLabel();

    /**
     * 获取事件value
     *
     * @return the value
     */
    protected HashMap<String, Object> getValue() {
        // Null means no key-value pairs.
        return null;
    }
}

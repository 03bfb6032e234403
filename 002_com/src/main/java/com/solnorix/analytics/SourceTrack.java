package com.solnorix.analytics;

import com.solnorix.commons.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides "from" tracking.
 */
public abstract class SourceTrack {
    
    private static final String TAG = "SourceTrack";
    
    /**
     * Appends are synchronised on this list.
     */
    protected List<String> mSourcePaths = Collections.synchronizedList(new ArrayList<String>());
    
    /**
     * Appends a source.
     * 
     * @param path source to be appended
     */
    public void appendPath(final String path) {
        this.mSourcePaths.add(path);
    }
    
    /**
     * Builds whole source path. 
     * 
     * @return the current source
     */
    protected String buildSource() {
        // The list is copied first so the loop never iterates the shared list while others append.
        // Paths a, b, c give "a->b->c", and no paths give an empty string.
        List<String> sourcePaths = new ArrayList<String>(this.mSourcePaths);
        StringBuilder builder = new StringBuilder();
        for (String path : sourcePaths) {
            if (builder.length() != 0) {
                builder.append("->");
            }
            builder.append(path);
        }
        return builder.toString();
    }
    
    /**
     * Returns the result report event id.
     * 
     * @return event id
     */
    protected abstract String getEventId();
    
    /**
     * Sends the track event of source.
     */
    public void send() {
        LogUtils.debug(TAG, String.format("send source [%s][%s]", getEventId(), buildSource()));
        Tracker2.getInstance().trackEvent(getEventId(), buildSource());
    }
}

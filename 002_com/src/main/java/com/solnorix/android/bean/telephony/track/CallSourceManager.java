/*
 * Keeps call-source paths in one process-wide instance, held in an LruCache of at most 10 tracks
 * keyed by random int ids, where 0 means no source. begin starts a new track from one event.
 * append forks an existing track into a copy under a fresh id and passes the event to the copy's
 * appendPath. trackSource sends a stored track and does nothing if the id is gone.
 */
package com.solnorix.android.bean.telephony.track;

import android.support.v4.util.LruCache;

import java.util.Random;

public class CallSourceManager {
    private static final int MAX_CACHE_SIZE = 10;

    private static final CallSourceManager INSTANCE = new CallSourceManager();

    private Random mRandom;

    private LruCache<Integer, CallSourceTrack> mSourceHolder = new LruCache<>(MAX_CACHE_SIZE);

    /**
     * Returns 0 when the id was never stored or has been evicted. Example: X holds [a]; branch(X)
     * stores a clone under Y, so appending b to Y leaves X's list unchanged.
     */
    private int branch(int sourceId) {
        CallSourceTrack sourceTrack = mSourceHolder.get(sourceId);
        if (sourceTrack != null) {
            CallSourceTrack newSourceTrack = sourceTrack.clone();
            int id = getRandom().nextInt();
            mSourceHolder.put(id, newSourceTrack);
            return id;
        }
        return 0;
    }

    public static CallSourceManager getInstance() {
        return INSTANCE;
    }

    private Random getRandom() {
        return (mRandom == null) ? (mRandom = new Random()) : mRandom;
    }

    public int append(int lastSourceId, String eventId) {
        int id = branch(lastSourceId);
        if (id != 0) {
            CallSourceTrack callSourceTrack = mSourceHolder.get(id);
            callSourceTrack.appendPath(eventId);
        }
        return id;
    }

    public int begin(String eventId) {
        int id = getRandom().nextInt();
        CallSourceTrack callSourceTrack = new CallSourceTrack();
        callSourceTrack.appendPath(eventId);
        mSourceHolder.put(id, callSourceTrack);
        return id;
    }

    /**
     * An id of 0, or one already pushed out of the cache, falls back to begin, so the path
     * restarts from this event.
     */
    public int beginOrAppendPath(int sourceId, String eventId) {
        if (sourceId != 0) {
            final CallSourceTrack callSourceTrack = mSourceHolder.get(sourceId);
            if (callSourceTrack != null) {
                return append(sourceId, eventId);
            }
        }
        return begin(eventId);
    }

    public void trackSource(int sourceId) {
        CallSourceTrack callSourceTrack = mSourceHolder.get(sourceId);
        if (callSourceTrack != null) {
            callSourceTrack.send();
        }
    }
}

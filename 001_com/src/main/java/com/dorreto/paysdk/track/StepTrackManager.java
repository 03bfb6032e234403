/*
 * Keeps up to ten StepTrack flows in an LRU cache under random integer tags. start opens a flow
 * and returns its tag, and nextStep advances the flow with that tag.
 */
package com.dorreto.paysdk.track;

import android.support.v4.util.LruCache;

import com.dorreto.paysdk.R;
import com.solnorix.commons.utils.ContextHolder;

import java.util.Random;

public class StepTrackManager {
    private static final int MAX_CACHE_SIZE = 10;
    /**
     * Resolved when the class loads, so ContextHolder must already hold a context before first use.
     */
    private static final String LABEL_START = ContextHolder.getContext().getString(R.string.track_step_start);
    private static final StepTrackManager INSTANCE = new StepTrackManager();
    private LruCache<Integer, StepTrack> mStepHolder = new LruCache<>(MAX_CACHE_SIZE);

    public static StepTrackManager getInstance() {
        return INSTANCE;
    }

    public int start(String type) {
        StepTrack stepTrack = new StepTrack(type);
        stepTrack.start(LABEL_START);
        int tag = new Random().nextInt();
        mStepHolder.put(tag, stepTrack);
        return tag;
    }

    /**
     * Does nothing for an unknown tag, or for one evicted after ten newer or more recently used
     * flows.
     */
    public void nextStep(int tag, String name) {
        StepTrack track = mStepHolder.get(tag);
        if (track != null) {
            track.nextStep(name);
        }
    }
}

/*
 * Keeps a set of update listeners and calls onUpdate on each one when notifyChange runs. Listeners
 * are held as weak keys, so a listener that is no longer referenced elsewhere drops out without
 * removeListener.
 */
package com.solnorix.commons.utils;

import java.util.Set;
import java.util.WeakHashMap;

public abstract class AbsObservableManager {
    /**
     * 这里声明为WeakHashMap更合适
     */
    private final WeakHashMap<OnUpdateListener, Integer> mListeners = new WeakHashMap<OnUpdateListener, Integer>();

    public final void addListener(final OnUpdateListener listener) {
        if (listener != null) {
            mListeners.put(listener, 1);
        }
    }

    public final void removeListener(final OnUpdateListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public final void notifyChange() {
        final Set<OnUpdateListener> listenerSet = mListeners.keySet();
        // The key set is live, so a listener must not add or remove listeners from inside onUpdate
        // while this loop runs.
        for (OnUpdateListener listener : listenerSet) {
            listener.onUpdate();
        }
    }

    /**
     * 接口定义
     */
    public interface OnUpdateListener {
        public void onUpdate();
    }
}

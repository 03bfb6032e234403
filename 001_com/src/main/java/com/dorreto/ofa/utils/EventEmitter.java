/*
 * Keeps a map from event names to sets of listeners, and emit hands the event name and an optional
 * Intent to each listener registered under that name. Registering and emitting throw on a null or
 * empty name, while the removal calls silently ignore such names and null listeners. Emitting an
 * event with no listeners does nothing.
 */
package com.dorreto.ofa.utils;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventEmitter {

    private Map<String, Set<OnEventListener>> mListenerMap = new HashMap<String, Set<OnEventListener>>();

    public interface OnEventListener {
        void onEvent(String event, Intent data);
    }

    public void registerListener(String event, OnEventListener listener) {
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("event can not be null or empty!");
        }

        // A null listener is silently skipped rather than stored.
        if (listener != null) {
            Set<OnEventListener> listenerSet = mListenerMap.get(event);
            if (listenerSet == null) {
                listenerSet = new HashSet<OnEventListener>();
                mListenerMap.put(event, listenerSet);
            }
            // Because this is a HashSet, adding the same listener twice for one event still
            // delivers once, and delivery order among listeners is not defined.
            listenerSet.add(listener);
        }
    }

    public void removeAllListeners(String event) {
        if (!TextUtils.isEmpty(event)) {
            Set<OnEventListener> listenerSet = mListenerMap.get(event);
            if (listenerSet != null) {
                // The emptied set stays in the map, so later registrations reuse it.
                listenerSet.clear();
            }
        }
    }

    public void removeListener(String event, OnEventListener listener) {
        if (!TextUtils.isEmpty(event) && listener != null) {
            Set<OnEventListener> listenerSet = mListenerMap.get(event);
            if (listenerSet != null) {
                listenerSet.remove(listener);
            }
        }
    }

    public void removeAllListeners() {
        mListenerMap.clear();
    }

    public void emit(String event) {
        // Listeners must accept a null Intent, since this overload passes none.
        emit(event, null);
    }

    public void emit(String event, Intent data) {
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("event can not be null or empty!");
        }

        Set<OnEventListener> listenerSet = mListenerMap.get(event);
        if (listenerSet != null) {
            // The live set is iterated directly, so a listener must not add or remove listeners
            // for this same event inside onEvent, or the HashSet iterator fails.
            for (OnEventListener lis : listenerSet) {
                lis.onEvent(event, data);
            }
        }
    }

}

/*
 * Lazily created singleton that tracks live activities in the order they register.
 * BaseManagerActivity adds itself on create and removes itself on destroy. finishAll finishes
 * every tracked activity, clears the list, disables the proxy and resets the HTTP client.
 */
package com.solnorix.commons.manager;

import android.app.Activity;

import com.solnorix.commons.net.HttpClientHolder;
import com.solnorix.commons.proxy.b.ProxyManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance;

    private List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private void finishActivity(Activity activity) {
        // Skips activities that are already finishing, so finish() is not called twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void addActivity(Activity act) {
        if (activities.contains(act)) {
            activities.set(0, act);
        } else {
            activities.add(act);
        }
    }

    public void finishAll() {
        for (Activity a : activities) {
            finishActivity(a);
        }
        // Cleared after the loop and not inside it, because removing from the list during the
        // for-each would throw ConcurrentModificationException.
        activities.clear();
        ProxyManager.getInstance().disableProxy();
        HttpClientHolder.resetClient();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

}

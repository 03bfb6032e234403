/*
 * Holds a single process-wide instance that stores the OSGi BundleContext given to the plugin, so
 * that providers and handlers created elsewhere can look up host services later without the
 * context being passed to them.
 */
package com.solnorix.plugin.wallet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.apkplug.Bundle.BundleInstance;
import org.osgi.framework.BundleContext;

public class BundleContextHolder implements BundleInstance {

    /**
     * The field is volatile so that the double-checked locking in getInstance sees a fully
     * constructed instance.
     */
    private static volatile BundleContextHolder sInstance;
    private BundleContext mBundleContext;

    @NonNull
    public static BundleContextHolder getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (BundleContextHolder.class) {
                if (sInstance == null) {
                    sInstance = new BundleContextHolder();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    public BundleContext getBundleContext() {
        return mBundleContext;
    }

    public void setBundleContext(@Nullable BundleContext bundleContext) {
        mBundleContext = bundleContext;
    }
}

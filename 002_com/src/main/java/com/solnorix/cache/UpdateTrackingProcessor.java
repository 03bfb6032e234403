/*
 * Wraps an optional bitmap post-processor so that processing each bitmap first checks whether the
 * remote picture changed since its cached copy, invalidating stale cache entries, then delegates
 * to the wrapped processor or returns the bitmap unchanged.
 */
package com.solnorix.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.solnorix.commons.utils.LogUtils;

class UpdateTrackingProcessor implements BitmapProcessor {

    private static final String TAG = UpdateTrackingProcessor.class.getSimpleName();

    private final String uri;

    private final String lastModified;

    private final BitmapProcessor processor;

    private final PictureCacheHelper cache;

    UpdateTrackingProcessor(String uri, BitmapProcessor processor, PictureCacheHelper cache) {
        this.uri = uri;
        this.processor = processor;
        this.cache = cache;
        // Read once at construction; empty when no cached file exists, which makes
        // refreshIfModified skip the check.
        this.lastModified = this.cache.getLastModified(uri);
    }

    private boolean shouldUpdate(String uri) {
        return true;
    }

    @Override
    public Bitmap process(final Bitmap bitmap) {
        LogUtils.debug(TAG, String.format("process bitmap for uri %s", uri));
        if (shouldUpdate(uri)) {
            // Performs a blocking HTTP request on the calling thread when the network is
            // available.
            cache.refreshIfModified(uri, lastModified);
        }

        return processor == null ? bitmap : processor.process(bitmap);
    }
}

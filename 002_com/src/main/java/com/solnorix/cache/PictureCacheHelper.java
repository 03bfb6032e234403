package com.solnorix.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Keeps the image loader's caches in step with the server. It compares the cached file's time with
 * the remote copy through a conditional GET, and drops both the memory and disk entries when the
 * server reports a change.
 */
class PictureCacheHelper {

    private static final String TAG = PictureCacheHelper.class.getSimpleName();

    /**
     * Produces HTTP header dates. The English locale keeps day and month names valid for the
     * header whatever the device locale is.
     */
    private static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss z",
            Locale.ENGLISH
    );

    static {
        // HTTP dates are expressed in GMT.
        HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private final ImageLoader imageLoader;

    private final File cacheDir;

    private FileNameGenerator fileNameGenerator;

    PictureCacheHelper(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        // Cache files are looked up under this directory. It has to be the directory the loader's
        // disk cache writes to, or no cached file is ever found.
        cacheDir = StorageUtils.getIndividualCacheDirectory(ContextHolder.getContext());
    }

    /**
     * Returns true only when the server answers 200 to the conditional GET. A 304 or any other
     * status, no network, an empty time or an I/O failure all count as unmodified, so the cached
     * copy is kept.
     */
    private boolean isRemoteModified(String imageUri, String lastModifiedTime) {
        if (!NetworkUtils.isAvailable()) {
            // always use disk cache in case of no internet connection.
            return false;
        }

        if (TextUtils.isEmpty(lastModifiedTime) || TextUtils.isEmpty(lastModifiedTime)) {
            return false;
        }

        boolean isModified = false;
        HttpClient client = new DefaultHttpClient();
        try {
            // Everything from the last "!" on is cut off before requesting, e.g. "a.jpg!small"
            // requests "a.jpg". A "!" at index 0 is left in place.
            int index = imageUri.lastIndexOf("!");
            String realURI = imageUri;
            if (index > 0) {
                realURI = imageUri.substring(0, index);
            }

            HttpGet request = new HttpGet(realURI);
            request.addHeader("Accept-Encoding", "gzip");
            request.addHeader("If-Modified-Since", lastModifiedTime);

            HttpResponse response;
            if (client instanceof HttpClient) {
                response = HttpInstrumentation.execute(client, request);
            } else {
                response = client.execute(request);
            }

            isModified = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
        } catch (MalformedURLException ex) {
            // never gonna happen.
        } catch (ProtocolException ex) {
            // never gonna happen.
        } catch (IOException ex) {
            // may be timeout in case of bad network so that the old image should be used.
        } finally {
            // A new client is made on every call, so its connection manager is shut down on every
            // path.
            client.getConnectionManager().shutdown();
        }

        return isModified;
    }

    /**
     * Get the last modified time of given uri.
     *
     * @param imageUri the uri of an image.
     *
     * @return the last modified time. BLANK string will be returned
     *         if the given uri does not exist in the disk cache.
     */
    String getLastModified(String imageUri) {
        // Without a generator no cache file name can be derived, so the picture is treated as
        // uncached and never refreshed.
        if (fileNameGenerator == null) {
            return "";
        }

        String cacheFileName = fileNameGenerator.generate(imageUri);
        File cacheFile = new File(cacheDir, cacheFileName);
        if (cacheFile != null && cacheFile.exists()) {
            long lastModifiedTime = cacheFile.lastModified();

            // NOTE:
            // Hack for server time available accuracy.
            // Plus a delta value here to make the result more reliable.
            final long delta = 10 * 1000L; // 10s.
            // E.g. a file written at 12:00:30 sends "12:00:20 GMT". A server copy changed within
            // 10 s before the file was written still reads as modified.
            lastModifiedTime -= delta;
            return HTTP_DATE_FORMAT.format(lastModifiedTime);
        }

        return "";
    }

    /**
     * Set the file name generator for disk cache.
     *
     * @param fileNameGenerator the file name generator.
     */
    public void setFileNameGenerator(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * Removes every memory key that contains the uri, so keys built from the uri plus extra text
     * are dropped too. The keys are copied into a list first, so removing entries does not alter
     * the collection being iterated.
     */
    void removeFromMemoryCache(MemoryCacheAware<String, Bitmap> memoryCache,
            String originalUri) {
        // parameter check.
        if (memoryCache == null || TextUtils.isEmpty(originalUri)) {
            return;
        }

        final List<String> memoryKeys = new ArrayList<String>(imageLoader.getMemoryCache().keys());
        for (String key : memoryKeys) {
            if (key.contains(originalUri)) {
                memoryCache.remove(key);
            }
        }
    }

    /**
     * Check if the remote picture is updated and invalidate the outdated
     * picture in the cache if necessary.
     *
     * @param imageUri      the uri of the picture. real uri supported only.
     * @param lastModified  the last modified time of the cached picture.
     */
    void refreshIfModified(String imageUri, String lastModified) {
        if (TextUtils.isEmpty(lastModified)) {
            return;
        }

        // Blocking network call that runs on the calling thread.
        boolean isModified = isRemoteModified(imageUri, lastModified);
        if (isModified) {
            LogUtils.debug(
                    TAG,
                    String.format("picture updated: [%s] since [%s]", imageUri, lastModified)
            );
            invalidate(imageUri);
        } else {
            LogUtils.debug(
                    TAG,
                    String.format("picture not updated: [%s] since [%s]", imageUri, lastModified)
            );
        }
    }

    /**
     * Invalidate the picture cache of given uri.
     *
     * @param imageUri the uri of the picture. real uri supported only.
     */
    void invalidate(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }

        removeFromMemoryCache(imageLoader.getMemoryCache(), imageUri);
        deleteFromDiskCache(imageUri);
    }

    /**
     * Delete a picture from disk cache.
     *
     * @param imageUri  the uri of the picture.
     */
    void deleteFromDiskCache(String imageUri) {
        // The generator must match the one the disk cache uses, or the computed name points at a
        // different file.
        if (fileNameGenerator == null) {
            return;
        }

        // NOTE:
        // universal image loader do not implement this method, so we
        // can do this by ourselves.
        // Only disk cache supports deleting.
        String cacheFileName = fileNameGenerator.generate(imageUri);
        File cacheFile = new File(cacheDir, cacheFileName);
        if (cacheFile != null && cacheFile.exists()) {
            boolean success = cacheFile.exists() && cacheFile.exists();
            if (success) { // just confirm again.
                cacheFile.delete();
            }
        }
    }
}

package com.solnorix.cache;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Singleton entry point that wraps every display call, so each loaded picture is checked against
 * the server.
 */
public class PictureLoader {

    private static volatile PictureLoader instance;

    private ImageLoader imageLoader;

    private PictureCacheHelper cacheHelper;

    private PictureLoader() {
        imageLoader = ImageLoader.getInstance();
        cacheHelper = new PictureCacheHelper(imageLoader);
    }

    /**
     * Wrap display options.
     */
    private DisplayImageOptions wrapOptions(String uri, DisplayImageOptions options) {
        // Options are copied rather than changed, so the caller's object keeps its own
        // post-processor. That post-processor is chained inside the tracking one.
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (options != null) {
            builder.cloneFrom(options);
        }
        builder.postProcessor(
                new UpdateTrackingProcessor(
                        uri, options != null ? options.getPostProcessor() : null, cacheHelper)
        );
        return builder.build();
    }

    public static PictureLoader getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (PictureLoader.class) {
                if (instance == null) {
                    instance = new PictureLoader();
                }
            }
        }

        return instance;
    }

    /**
     * Initialize the loader.
     *
     * @param config    the configuration for universal image loader.
     * @param filenameGenerator the customized file name generator for disk cache.
     */
    public synchronized void init(ImageLoaderConfiguration config, FileNameGenerator filenameGenerator) {
        // Must run before display. Without the generator no cache time is found and no refresh
        // happens.
        imageLoader.init(config);
        cacheHelper.setFileNameGenerator(filenameGenerator);
    }

    /**
     * Display a picture from the specific uri.
     *
     * @param uri           the uri of the picture.
     * @param imageView     the image view to show the picture.
     * @param options       the options for displaying the picture.
     */
    public void display(String uri, ImageView imageView, DisplayImageOptions options) {
        display(uri, imageView, options, null);
    }

    /**
     * Display a picture from the specific uri.
     *
     * @param uri              the uri of the picture.
     * @param imageView        the image view to show the picture.
     * @param options          the options for displaying the picture.
     * @param loadingListener  the callback listener for loading.
     */
    public void display(
            String uri,
            ImageView imageView,
            DisplayImageOptions options,
            ImageLoadingListener loadingListener) {
        // wrap the options, just for enabling update tracing mechanism.
        imageLoader.displayImage(uri, imageView, wrapOptions(uri, options), loadingListener);
    }
}

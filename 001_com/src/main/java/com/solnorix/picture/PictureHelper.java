/*
 * Picks an image from the gallery or camera, optionally crops it in CropImageActivity, and hands
 * the result to a PictureHandler. Callers build an intent with buildGalleryIntent or
 * buildCameraIntent, start it, then pass the activity result to handleResult. handleResult checks
 * or fills the file at the params' uri, may launch the crop step under REQUEST_CROP, and finally
 * reports outputUri. All state is static: the activity, target ImageView, params, current handler,
 * active cache folder and outputUri are shared by every call. A second flow started before the
 * first ends overwrites them.
 */
package com.solnorix.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.picture.crop.CropImageActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Crop Helper class
 */

public class PictureHelper {


    public final static String TAG = "CropHelper";
    public static final String TAG_IMAGE_VIEW_NOT_DEFAULT = "not_default";
    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_PICK = 129;
    public static String fileName = "temp";

    /**
     * Both paths are fixed from the external storage root when the class loads; the generateUri
     * overloads choose which one becomes the active folder.
     */
    public static String CACHE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "WlqqClientCache";
    public static String IMAGE_CACHE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "WlqqImageCache";


    /**
     * Used by the default handler: the thumbnails drawable replaces an empty uri or a failed load,
     * and the rounding radius is 0.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.thumbnails)
            .showImageOnFail(R.drawable.thumbnails)
            .displayer(new RoundedBitmapDisplayer(0))
            .build();
    /**
     * Set only by generateOutputUri and read when a result is reported, so it names the output of
     * the latest crop setup, or stays null if none was generated.
     */
    private static Uri outputUri;

    public static Activity mActivity;
    public static ImageView imageView;
    public static SelectPictureParams cropParams;
    /**
     * Replaced by any non-null handler passed to handleResult and nulled by clearCacheDir;
     * handleResult recreates the default when it finds null.
     */
    public static PictureHandler defaultCropHandler = getDefaultCropHandler();

    /**
     * Active folder: overwritten by every buildUri call, and read by generateOutputUri, the
     * cleanup in handleResult and clearCacheDir.
     */
    private static String MY_CACHE_FOLDER = CACHE_FOLDER;

    /**
     * Drops the static activity, view and params that the default handler reads; the handler,
     * active folder and outputUri are left as they are.
     */
    public static void reset() {
        imageView = null;
        cropParams = null;
        mActivity = null;
    }

    public static String getMyCacheFolder() {
        return MY_CACHE_FOLDER;
    }

    /**
     * check if a photo is successfully cropped with a valid size.
     */
    public static boolean isPhotoReallyCropped(Uri uri) {
        // File.length returns 0 for a missing file, so a uri that was never written also counts as
        // not cropped.
        File f = new File(uri.getPath());
        return f.length() > 0l;
    }

    /**
     * With a sessionId the file goes into a subfolder of IMAGE_CACHE_FOLDER, e.g. session "abc"
     * gives IMAGE_CACHE_FOLDER/abc/image-<millis>.jpg; fileName is only stored in the static
     * field, not used in the path.
     */
    public static Uri generateUri(String sessionId, String fileName) {
        setFileName(fileName);
        return sessionId == null ? buildUri(IMAGE_CACHE_FOLDER) : buildUri(IMAGE_CACHE_FOLDER + File.separator + sessionId);
    }

    public static Uri generateUri(String fileName) {
        setFileName(fileName);
        return buildUri(CACHE_FOLDER);
    }

    /**
     * Makes cacheFolder the active folder before creating it, so later calls use it even when
     * creation fails; an exception from mkdirs is only logged.
     */
    private static Uri buildUri(String cacheFolder) {
        MY_CACHE_FOLDER = cacheFolder;
        File f = new File(cacheFolder);
        if (!f.exists()) {
            try {
                f.mkdirs();
            } catch (Exception e) {
                LogUtils.error(TAG, "generateUri failed: " + MY_CACHE_FOLDER, e);
            }
        }

        // The name comes from the current time in milliseconds, e.g. image-1234.jpg.
        String fn = String.format("image-%d.jpg", System.currentTimeMillis());
        Uri.Builder builder = Uri.fromFile(f).buildUpon().appendPath(fn);
        return builder.build();
    }

    private static void setFileName(String fileName) {
        PictureHelper.fileName = fileName;
    }

    /**
     * Before dispatching, prunes outputs from generateOutputUri, named <millis>&<fileName>: among
     * files whose second "&"-separated part matches, any file modified earlier than another is
     * deleted. For example, with 100&a.jpg and 200&a.jpg, the one with the older modification time
     * is removed, leaving one file per fileName.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        File cacheFolder = new File(MY_CACHE_FOLDER);
        File[] caches;
        if (cacheFolder.exists() && (caches = cacheFolder.listFiles()) != null && caches.length > 0) {
            List<File> cachesTmp = Arrays.asList(caches);
            for (File file : caches) {
                String fileName = file.getName();
                String[] arr = fileName.split("&");
                if (arr.length > 1) {
                    for (File tmp : cachesTmp) {
                        String[] tmpArr = tmp.getName().split("&");
                        if (tmpArr.length > 1 && tmpArr[1].equals(arr[1])) {
                            long a = file.lastModified();
                            long b = tmp.lastModified();
                            if (a < b) {
                                FileUtils.deleteQuietly(file);
                            }
                        }
                    }

                }
            }
        }
        // Dispatches to the stored handler, building the default one again if clearCacheDir had
        // nulled it.
        handleResult(defaultCropHandler, requestCode, resultCode, data);
    }

    /**
     * A non-null handler also becomes the stored default for later calls. Result codes other than
     * OK and CANCELED are ignored. For REQUEST_PICK and REQUEST_CROP, a non-empty file already at
     * params.uri is reported at once; otherwise the returned content is copied into params.uri.
     * REQUEST_CAMERA skips the copy because the camera wrote to params.uri through EXTRA_OUTPUT.
     * Any other request code returns with no callback.
     */
    public static void handleResult(PictureHandler handler, int requestCode, int resultCode, Intent data) {
        if (handler != null) {
            defaultCropHandler = handler;
        }
        if (defaultCropHandler == null) {
            defaultCropHandler = getDefaultCropHandler();
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            defaultCropHandler.onCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            SelectPictureParams param = defaultCropHandler.getCropParams();
            if (param == null) {
                defaultCropHandler.onFailed("CropHandler's params is null");
                return;
            }
            switch (requestCode) {
                case REQUEST_CROP:
                case REQUEST_PICK:
                    if (isPhotoReallyCropped(param.uri)) {
                        onPhotoCropped(defaultCropHandler, param);
                        return;
                    }
                    Context context = defaultCropHandler.getCropParams().context;
                    if (context != null) {
                        // A pick without returned content cannot be copied, so it fails here
                        // before getSmartFilePath is called.
                        if (data == null || data.getData() == null) {
                            defaultCropHandler.onFailed("Returned data is null " + data);
                            return;
                        }
                        String srcPath = CropPictureUtils.getSmartFilePath(context, data.getData());
                        boolean success = CropPictureUtils.copyFile(srcPath, param.uri.getPath());
                        if (!success) {
                            defaultCropHandler.onFailed("Copy file to cached folder failed");
                            return;
                        }
                    } else {
                        defaultCropHandler.onFailed("CropHandler's params is null");
                        return;
                    }
                    break;
                case REQUEST_CAMERA:
                    break;
                default:
                    return;
            }
            //already get the file.
            if (param.enableCrop) {
                // The file at params.uri goes to CropImageActivity under REQUEST_CROP with a fresh
                // outputUri. When that result returns, params.uri is already non-empty, so the
                // flow ends in onPhotoCropped instead of cropping again.
                Intent cropIntent = buildCropFromUriIntent(param, generateOutputUri(param));
                defaultCropHandler.handleIntent(cropIntent, REQUEST_CROP);
            } else {
                onPhotoCropped(defaultCropHandler, param);
            }
        }
    }

    private static void onPhotoCropped(PictureHandler handler, SelectPictureParams params) {
        // When compress is true, the handler compresses in onCompressed. When it is false and no
        // crop wrote outputUri, params.uri is first written through compressImageFile into it.
        if (params.compress) {
            handler.onCompressed(outputUri, params.fileName);
        } else {
            if (outputUri != null && !params.enableCrop) {
                CompressImageUtils.compressImageFile(params, params.uri, outputUri);
            }
            handler.onPhotoCropped(outputUri, params.fileName);
        }
    }

    /**
     * Stores the activity, view and params for the default handler and buildCropFromUriIntent. The
     * output extra is a newly generated outputUri when cropping is on, else params.uri.
     */
    public static Intent buildGalleryIntent(Activity activity, SelectPictureParams params, ImageView view) {
        mActivity = activity;
        imageView = view;
        cropParams = params;
        Intent galleryIntent;
        if (params.enableCrop) {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("output", generateOutputUri(params));
        } else {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("output", params.uri);
        }
        return galleryIntent;
    }
    /**
     * Unlike the other overload it stores nothing. With cropping on it returns the crop intent for
     * params.uri directly, which uses mActivity, so an earlier call must have set it.
     */
    public static Intent buildGalleryIntent(SelectPictureParams params) {
        Intent galleryIntent;
        if (params.enableCrop) {
            galleryIntent = buildCropFromUriIntent(params,generateOutputUri(params));
        } else {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("output", params.uri);
        }
        return galleryIntent;
    }

    /**
     * The camera writes to params.uri, which handleResult later reads for REQUEST_CAMERA.
     */
    public static Intent buildCameraIntent(SelectPictureParams params) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static Intent buildCameraIntent(Activity activity, SelectPictureParams params, ImageView view) {
        mActivity = activity;
        imageView = view;
        cropParams = params;
        return buildCameraIntent(params);
    }

    /**
     * CropImageActivity receives plain file paths rather than uris, plus scale true and aspectX
     * and aspectY of 0.
     */
    private static Intent buildCropFromUriIntent(SelectPictureParams param, Uri outputPath) {
        final Intent intent = new Intent(mActivity, CropImageActivity.class);
        intent.putExtra("image-path", param.uri.getPath());
        intent.putExtra("image-out-put-path", outputPath.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        return intent;
    }

    /**
     * Returns true whenever the active folder exists and can be listed, even if deleteDirectory
     * then throws; otherwise false. Nulling the handler makes the next handleResult build a fresh
     * default.
     */
    public static boolean clearCacheDir() {
        defaultCropHandler = null;
        File f = new File(MY_CACHE_FOLDER);
        if (f.exists() && f.listFiles() != null) {
            try {
                FileUtils.deleteDirectory(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Names the file <millis>&<fileName> in the active folder, e.g. 100&temp.jpg, the pattern the
     * cleanup in handleResult groups by. The result is also kept in outputUri for onPhotoCropped;
     * nothing is created on disk.
     */
    public static Uri generateOutputUri(SelectPictureParams param) {
        String fn = String.format("%d&%s", System.currentTimeMillis(), param.fileName);
        File f = new File(MY_CACHE_FOLDER);
        outputUri = Uri.fromFile(f).buildUpon().appendPath(fn).build();
        return outputUri;
    }


    /**
     * Reads the static activity, view and params when each callback runs, so it follows whatever
     * the last build call stored. Both success callbacks show outputUri, not their uri argument,
     * and tag the view as no longer showing its default image.
     */
    public static PictureHandler getDefaultCropHandler() {
        return new PictureHandler() {

            @Override
            public void onPhotoCropped(Uri uri, String fileName) {
                if (outputUri != null) {
                    ImageLoader.getInstance().displayImage("file://" + outputUri.getPath(), imageView, options);
                    imageView.setTag(TAG_IMAGE_VIEW_NOT_DEFAULT);
                }
            }

            @Override
            public void onCompressed(Uri uri, String fileName) {
                if (outputUri != null) {
                    ImageLoader.getInstance().displayImage("file://" + outputUri.getPath(), imageView, options);
                    imageView.setTag(TAG_IMAGE_VIEW_NOT_DEFAULT);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String message) {
                if (mActivity != null) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.can_not_load), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void handleIntent(Intent intent, int requestCode) {
                if (mActivity != null) {
                    mActivity.startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public SelectPictureParams getCropParams() {
                return cropParams;
            }
        };
    }
}

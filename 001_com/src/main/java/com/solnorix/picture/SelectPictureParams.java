/*
 * Options for one picture selection, read by PictureHelper's intent builders and handleResult. The
 * constructor turns on crop and compress, sets quality 70 and a size of 800 by 600, and generates
 * uri for temp.jpg right away.
 */
package com.solnorix.picture;

import android.content.Context;
import android.net.Uri;

/**
 * @abstract Crop Params.
 */
public class SelectPictureParams {
    public static final int DEFAULT_COMPRESS_QUALITY = 70;
    public static final int DEFAULT_COMPRESS_WIDTH = 800;
    public static final int DEFAULT_COMPRESS_HEIGHT = 600;

    public boolean enableCrop;
    public boolean compress;
    public int compressHeight;
    public int compressWidth;
    public int compressQuality;
    public String fileName = "temp.jpg";
    public String crop;
    public String type;
    public Context context;
    public Uri uri;

    public SelectPictureParams(Context context) {
        this.context = context;
        this.enableCrop = true;
        this.compress = true;
        this.compressQuality = DEFAULT_COMPRESS_QUALITY;
        this.compressWidth = DEFAULT_COMPRESS_WIDTH;
        this.compressHeight = DEFAULT_COMPRESS_HEIGHT;
        refreshUri(fileName);
    }

    /**
     * Each call yields a new time-based uri and makes CACHE_FOLDER PictureHelper's active folder,
     * which later output uris use.
     */
    public void refreshUri(String fileName) {
        this.fileName = fileName;
        this.uri = PictureHelper.generateUri(fileName);
    }


    /**
     * Puts the file under a sessionId subfolder of IMAGE_CACHE_FOLDER, or directly in it when
     * sessionId is null.
     */
    public void refreshUri(String sessionId, String fileName) {
        this.fileName = fileName;
        this.uri = PictureHelper.generateUri(sessionId, fileName);
    }
}

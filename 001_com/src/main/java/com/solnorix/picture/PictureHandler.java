package com.solnorix.picture;

import android.content.Intent;
import android.net.Uri;

/**
 * Receives the results of picking, cropping and compressing a picture through PictureHelper.
 */
public interface PictureHandler {

    /**
     * The picture was picked (and cropped when enabled) into uri.
     */
    void onPhotoCropped(Uri uri, String fileName);

    /**
     * The picture was picked and compressed into uri.
     */
    void onCompressed(Uri uri, String fileName);

    void onCancel();

    void onFailed(String message);

    /**
     * Starts the intent built by PictureHelper (for example the crop screen) for a result.
     */
    void handleIntent(Intent intent, int requestCode);

    SelectPictureParams getCropParams();
}

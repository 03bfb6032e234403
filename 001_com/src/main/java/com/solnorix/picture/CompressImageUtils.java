package com.solnorix.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales a picture file down to the size in SelectPictureParams and writes it as JPEG.
 */
public class CompressImageUtils {

    /**
     * Reads src, scales it to fit within params.compressWidth x params.compressHeight (keeping its
     * aspect ratio, never enlarging it) and writes it to dst as JPEG at params.compressQuality.
     * src and dst may be the same file. Returns dst, or null when src cannot be read or dst cannot
     * be written.
     */
    public static Uri compressImageFile(SelectPictureParams params, Uri src, Uri dst) {
        if (src == null || dst == null || src.getPath() == null || dst.getPath() == null) {
            return null;
        }
        int maxWidth = params.compressWidth > 0 ? params.compressWidth : SelectPictureParams.DEFAULT_COMPRESS_WIDTH;
        int maxHeight = params.compressHeight > 0 ? params.compressHeight : SelectPictureParams.DEFAULT_COMPRESS_HEIGHT;
        int quality = params.compressQuality > 0 ? params.compressQuality : SelectPictureParams.DEFAULT_COMPRESS_QUALITY;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decode at the largest power-of-two reduction that still covers the target size.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            return null;
        }

        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        Bitmap scaled = bitmap;
        if (scale < 1f) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        File out = new File(dst.getPath());
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.flush();
            return dst;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
        }
    }
}

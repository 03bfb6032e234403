/*
 * Loads an image file at reduced resolution: a bounds-only decode reads its size,
 * calculateInSampleSize picks a power-of-two sample factor from that size, and a second decode
 * loads the reduced bitmap.
 */
package com.solnorix.commons.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片读取工具
 */
public class PictureUtil {

    /** 缩小后图片的目标尺寸 */
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /**
     * 按 480x800 的目标尺寸缩小读取图片（采样率取 2 的幂），避免大图占用过多内存。
     * 文件不存在或无法解码时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算采样率：宽高都不小于目标尺寸的最大的 2 的幂
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // If the size could not be read or neither side exceeds the target, the factor stays 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // For a 3000x4000 image the halves 1500 and 2000 give factor 2 and then 4, decoding
            // 750x1000; if either half is already below its target the factor stays 1.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}

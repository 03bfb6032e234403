/*
 * Crops bitmaps to a target aspect ratio and names three preset bitmap sizes.
 */
package com.solnorix.commons.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    public enum BitmapSizeType {
        ORIGINAL(800),//原图
        TWO_HUNDRED(200),
        FORTY(40);

        private int size;

        BitmapSizeType(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public static Bitmap cropToRatio(Bitmap bmp, int w, int h) {
        if (bmp != null && w != 0 && h != 0) {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();
            int destWidth = bmpWidth;
            // Keeps the full width when the ratio allows it, otherwise the full height, with the
            // crop anchored at the top-left. For a 1000x800 bitmap at ratio 1:1, the height of
            // 1000 exceeds 800, so the crop is 800x800. Integer division rounds both sizes down.
            int destHeight = bmpWidth * h / w;
            if (destHeight > bmpHeight) {         //裁剪到高,按高比例
                destWidth = bmpHeight * w / h;
                destHeight = bmpHeight;
            }
            if (destWidth > 0 && destHeight > 0) {
                return Bitmap.createBitmap(bmp, 0, 0, destWidth, destHeight);
            }
            return bmp;
        }
        return null;
    }
}

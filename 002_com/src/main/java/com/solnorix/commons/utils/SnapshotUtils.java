/*
 * Draws a laid-out view onto a bitmap of the same size and writes it as a PNG into the shared
 * Pictures directory, creating that directory when needed. The bitmap is recycled once the write
 * is done or has failed.
 */
package com.solnorix.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把界面保存为图片：外部存储的图片目录下 name.png
 */
public final class SnapshotUtils {

    private SnapshotUtils() {
    }

    /**
     * @return the file written, or null when the view has no size or writing failed
     */
    public static File saveView(String name, View view) {
        // A view that has not been laid out yet has zero size, so it gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.error("SnapshotUtils", e.toString());
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

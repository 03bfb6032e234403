/*
 * Reads display size in pixels, either from the default display through the held context or from a
 * given context's resources.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int[] getScreenSize(){
        WindowManager wm = (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Order is width, then height.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Width of the display the given context shows on, in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Reflects the given context's current configuration, so the value follows that context's
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel.
 */
package com.solnorix.commons.utils;

import android.content.Context;

/**
 * dp与像素换算
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dip * density + 0.5f);
    }

    public static int dp2px(Context context, float dip) {
        return dipToPx(context, dip);
    }
}

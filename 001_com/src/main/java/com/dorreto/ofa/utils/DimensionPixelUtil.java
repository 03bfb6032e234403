/*
 * Converts dp and sp to pixels: at density 2.0, 10 dp gives 20 px; sp also follows the user's font
 * scale.
 */
package com.dorreto.ofa.utils;

import android.content.Context;

/**
 * dip、sp 与像素的换算
 */
public class DimensionPixelUtil {

	public static float dip2px(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static float sp2px(Context context, float sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}
}

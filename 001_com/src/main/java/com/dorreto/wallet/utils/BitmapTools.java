/*
 * Crops a bitmap to a circle with a canvas mask: an anti-aliased oval is painted on a transparent
 * square, then the source is drawn with SRC_IN so that only pixels inside the oval keep their
 * color.
 */
package com.dorreto.wallet.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片处理工具
 */
public class BitmapTools {

	/**
	 * 把图片裁成圆形：以短边为直径，取图片中间的部分。null 返回 null
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int diameter = Math.min(width, height);
		// The crop square is centered on the longer side; e.g. a 300x200 bitmap gives diameter
		// 200, left 50 and top 0.
		int left = (width - diameter) / 2;
		int top = (height - diameter) / 2;

		Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Rect src = new Rect(left, top, left + diameter, top + diameter);
		Rect dst = new Rect(0, 0, diameter, diameter);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawOval(new RectF(dst), paint);
		// SRC_IN must come after the oval is drawn, because it keeps source pixels only where the
		// destination already has alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
}

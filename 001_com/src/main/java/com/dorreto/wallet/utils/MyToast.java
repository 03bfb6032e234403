/*
 * Shows a short toast with the given text in a custom layout, placed at the screen center or near
 * the bottom. Each getInstance call creates a new object, and showCustomToast inflates and shows a
 * new Toast each time.
 */
package com.dorreto.wallet.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.wallet.R;

/**
 * 自定义系统Toast用于替代系统Toast
 */
public class MyToast {
	public static final int CENTER = 0;
	public static final int BOTTOM = 1;
	private Context context = null;
	private String content = null;
	private int state = CENTER;



	private MyToast(Context context, String content, int state) {
		this.context = context;
		this.content = content;
		this.state = state;
	}

	public static MyToast getInstance(Context context, String content, int state){
		return new MyToast(context, content, state);
	}

	public void showCustomToast() {

		View toastLayout = LinearLayout.inflate(context,
				R.layout.customer_taost_layout, null);
		TextView textView = (TextView) toastLayout
				.findViewById(R.id.tv_content);
		textView.setText(content);

		Toast toastStart = new Toast(context.getApplicationContext());
		toastStart.setDuration(Toast.LENGTH_SHORT);
		// Any state other than CENTER (0), not only BOTTOM (1), places the toast at the bottom
		// with a 30 pixel offset.
		if (state == CENTER) {
			toastStart.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toastStart.setGravity(Gravity.BOTTOM, 0, 30);
		}
		toastStart.setView(toastLayout);
		toastStart.show();
	}
}

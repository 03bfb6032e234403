/*
 * Builds a titleless dialog in code: a translucent dark panel holding an indeterminate spinner
 * above a fixed white message. The window background is made transparent so only the panel shows,
 * and touches outside the dialog do not dismiss it.
 */
package com.dorreto.ofa.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框：转圈和一行提示文字，不能点外部取消
 */
public class LoadingDialog extends Dialog {

	private TextView mMessageView;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		// 16 dp converted to pixels; at density 2.0 this gives 32 px of padding on each side.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(padding, padding, padding, padding);
		// Alpha 0xCC is 204 of 255, about 80% opaque black.
		content.setBackgroundColor(0xCC000000);

		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		content.addView(progressBar);

		mMessageView = new TextView(context);
		mMessageView.setTextColor(Color.WHITE);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setText("加载中...");
		content.addView(mMessageView);

		setContentView(content);
		setCanceledOnTouchOutside(false);
	}
}

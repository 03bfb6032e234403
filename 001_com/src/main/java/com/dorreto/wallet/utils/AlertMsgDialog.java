/*
 * Builds a two-button confirm dialog on a plain AlertDialog whose content view is replaced after
 * show() and sized to the full display width. The message and OK label come from the constructor.
 * Clicks on the OK and cancel areas go to the listener's onComplete and onCancel. Neither click
 * closes the dialog, so it stays open until dismiss() is called.
 */
package com.dorreto.wallet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreto.wallet.R;

/**
 * 自定义alertdialog用于替代系统alertdialog
 */
public class AlertMsgDialog {
	private Context context = null;
	private OnCompleteListener mOnCompleteListener = null;
	private AlertDialog alertDialog = null;
	private String content = null;
	private String okText = null;

	/**
	 * @param mContext
	 *            上下文
	 * @param content
	 *            内容
	 * @param okText
	 *            确定按钮文字
	 * @param onCompleteListener
	 *            事件切换
	 */
	public AlertMsgDialog(Context mContext, String content,
			String okText, OnCompleteListener onCompleteListener) {
		this.context = mContext;
		this.content = content;
		this.okText = okText;
		this.mOnCompleteListener = onCompleteListener;
	}

	/**
	 * Factory that returns a fresh instance on every call; nothing is cached.
	 */
	public static AlertMsgDialog getInstance(Context mContext, String content,
			String okText, OnCompleteListener onCompleteListener) {
		return new AlertMsgDialog(mContext, content, okText, onCompleteListener);
	}

	public void showDialog() {
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		int width = d.getWidth();
		this.alertDialog = new AlertDialog.Builder(context).create();
		// Showing first lets the custom layout replace the default AlertDialog content instead of
		// being overwritten by it.
		this.alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setLayout((int) (width * 1.0), WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.dialog_alert_msg);

		TextView tvContent = (TextView) window.findViewById(R.id.text_content);
		tvContent.setText(content);
		View okView = window.findViewById(R.id.my_alert_dialog_ok_layout);
		TextView tvOk = (TextView) window.findViewById(R.id.dialog_textview);
		tvOk.setText(okText);
		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so a non-null listener is required.
				mOnCompleteListener.onComplete();
			}
		});
		View cancelView = window
				.findViewById(R.id.my_alert_dialog_cancel_layout);
		
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnCompleteListener.onCancel();
			}
		});
	}

	public void dismiss() {
		// Clearing the reference makes later calls, or calls made before showDialog, do nothing.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	public interface OnCompleteListener {
		public void onComplete();
		public void onCancel();
	}
}

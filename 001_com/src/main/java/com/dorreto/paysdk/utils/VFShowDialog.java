/*
 * Collects the message, confirm text and listener through setters; show builds a new AlertDialog
 * from them each time, so changes made after show affect only later calls. setCancelable(false)
 * keeps the back key and outside touches from closing it, so only the two buttons do.
 */
package com.dorreto.paysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示对话框：一段内容，“取消”和确定按钮（文字由 setOKText 设置，默认“确定”）。
 * 点击按钮回调 OnCompleteListener，由回调决定是否关闭；没有设置回调时点击按钮直接关闭。
 */
public class VFShowDialog {

	private Activity mActivity;
	private String mContent;
	private String mOKText = "确定";
	private OnCompleteListener mListener;

	public VFShowDialog(Activity activity) {
		mActivity = activity;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public void setOKText(String okText) {
		mOKText = okText;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mListener = listener;
	}

	public void show() {
		AlertDialog dialog = new AlertDialog.Builder(mActivity)
				.setMessage(mContent)
				.setCancelable(false)
				.setPositiveButton(mOKText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With a listener, each button click is passed to it together with the
						// dialog.
						if (mListener != null) {
							mListener.onComplete(dialog);
						} else {
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null) {
							mListener.onCancel(dialog);
						} else {
							dialog.dismiss();
						}
					}
				})
				.create();
		dialog.show();
	}

	public interface OnCompleteListener {
		/** 点击确定按钮 */
		void onComplete(DialogInterface dialog);

		/** 点击取消按钮 */
		void onCancel(DialogInterface dialog);
	}
}

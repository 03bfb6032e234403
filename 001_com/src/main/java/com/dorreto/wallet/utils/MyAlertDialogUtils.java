/*
 * Builds a confirm dialog on a plain AlertDialog whose content is replaced by a custom layout
 * after show() and stretched to the display width. A non-empty title shows the title section. With
 * no title, the content-only section is shown and the OK area gets a different background. The OK
 * area runs the given listener, or just dismisses when that listener is null. The cancel area
 * appears only when requested and runs a listener set beforehand, otherwise it dismisses.
 * setOnCancelListener must precede showDialog, and setCancelText only takes effect after it.
 */
package com.dorreto.wallet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.wallet.R;

/**
 * 自定义alertdialog用于替代系统alertdialog
 */
public class MyAlertDialogUtils {
	private Context context = null;
	private String title = null;
	private String content = null;
	private String comfirmText = null;
	private View.OnClickListener okListener = null;
	private AlertDialog alertDialog = null;
	private boolean needCancelButton = true;
	/**
	 * Kept after showDialog so that setCancelText can reach the cancel label later.
	 */
	private Window window;
	/**
	 * Read only inside showDialog, so it must be set before that call.
	 */
	private View.OnClickListener cancelListener = null;

	/**
	 * @param mContext
	 *            上下文
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param okListener
	 *            ok按钮的回调
	 * @param needCancelButton
	 *            是否需要取消按钮
	 */
	public MyAlertDialogUtils(Context mContext, String title, String content,
			boolean needCancelButton, String comfirmText, View.OnClickListener okListener) {
		this.context = mContext;
		this.title = title;
		this.content = content;
		this.comfirmText = comfirmText;
		this.okListener = okListener;
		this.needCancelButton = needCancelButton;
	}

	public static MyAlertDialogUtils getInstance(Context mContext, String title, String content,
			boolean needCancelButton, String comfirmText, View.OnClickListener okListener){
		return new MyAlertDialogUtils(mContext, title, content, needCancelButton, comfirmText, okListener);
	}


	public void showDialog() {
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		int width = d.getWidth();
		this.alertDialog = new AlertDialog.Builder(context).create();
		this.alertDialog.show();
		window = alertDialog.getWindow();
		window.setLayout((int) (width * 1.0), WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.my_alert_dialog);

		LinearLayout layTitle = (LinearLayout) window.findViewById(R.id.layout_title_conent);
		LinearLayout layContent = (LinearLayout) window.findViewById(R.id.layout_content);
		LinearLayout layOk = (LinearLayout) window.findViewById(R.id.my_alert_dialog_ok_layout);
		TextView titleTextView = (TextView) window.findViewById(R.id.my_alert_dialog_title);
		TextView tvContent = (TextView) window.findViewById(R.id.my_alert_content);
		// TextUtils.isEmpty treats null and "" alike, so either one routes to the content-only
		// layout.
		if (!TextUtils.isEmpty(title)) {
			layTitle.setVisibility(View.VISIBLE);
			layContent.setVisibility(View.GONE);
			titleTextView.setText(title);
		} else {
			layTitle.setVisibility(View.GONE);
			layContent.setVisibility(View.VISIBLE);
			tvContent.setText(content);
			layOk.setBackgroundResource(R.drawable.dialog_confirm_selector);
		}

		// This content view is filled in both branches, in addition to the content-only text
		// above.
		TextView contentTextView = (TextView) window
				.findViewById(R.id.my_alert_dialog_content);
		contentTextView.setText(content);

		View okView = window
				.findViewById(R.id.my_alert_dialog_ok_layout);
		okView.setOnClickListener(okListener);
		TextView okText = (TextView)window.findViewById(R.id.dialog_textview);
		okText.setText(comfirmText);
		// With needCancelButton false, the cancel view and the divider keep their layout
		// visibility, which this code leaves unchanged.
		if (this.needCancelButton) {
			View cancelView = window
					.findViewById(R.id.my_alert_dialog_cancel_layout);
			cancelView.setVisibility(View.VISIBLE);
			if(cancelListener != null) {
				cancelView.setOnClickListener(cancelListener);
			} else {
				cancelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}

			View cancelOkdivider = window
					.findViewById(R.id.my_alert_dialog_cancel_ok_divider);
			cancelOkdivider.setVisibility(View.VISIBLE);
		}
		// Runs after the earlier setOnClickListener(okListener), so a null listener is replaced by
		// a dismiss handler.
		if(okListener == null) {
			okView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	public void setCancelText(String strCancel) {
		// Before showDialog, window is null and the text is dropped.
		if (window != null) {
			TextView cancelTv = (TextView) window
					.findViewById(R.id.tv_cancel);
			cancelTv.setText(strCancel);
		}

	}
	
	public void setOnCancelListener(View.OnClickListener listener) {
		cancelListener = listener;
	}

	public void dismiss() {
		// Nulling the reference makes repeated or early calls do nothing; window is kept, so
		// setCancelText still edits the dismissed dialog's view.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
}

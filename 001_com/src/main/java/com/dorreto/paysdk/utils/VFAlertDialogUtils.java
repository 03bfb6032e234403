/*
 * Builds and shows a full-width confirmation dialog from a custom layout. The constructor and
 * getInstance only store the title, content, button text, cancel flag and OK listener. showDialog
 * creates the dialog and binds them, and dismiss closes it. A non-empty title selects a
 * title-and-message section of the layout; otherwise a message-only section is shown.
 */
package com.dorreto.paysdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.paysdk.R;

public class VFAlertDialogUtils {

	private Context context = null ;
	
	private String title = null ;
	
	private String content = null ;
	
	private String comfirmText = null ;
	
	private View.OnClickListener okListener = null ;
	
	private AlertDialog alertDialog = null ;
	
	private boolean needCancelButton = true;
	
	public  VFAlertDialogUtils(Context context, String title, String content, boolean needCancelButton, String comfirmText , View.OnClickListener okListener) {
		this.context = context ;
		this.title = title ;
		this.content = content ;
		this.comfirmText = comfirmText ;
		this.okListener = okListener ;
		this.needCancelButton = needCancelButton;
	}
	
	public static VFAlertDialogUtils getInstance(Context context,String title,String content,boolean needCancelButton, String comfirmText , View.OnClickListener okListener){
		return new VFAlertDialogUtils(context, title, content, needCancelButton, comfirmText, okListener);
	}
	
	public void showDialog(){
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth(); // 得到屏幕的宽度

		alertDialog =new AlertDialog.Builder(context).create();
		// The dialog is shown first. Its window is then sized and given the custom layout, and all
		// views below are looked up in that window.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// Width is the full screen width, so 1080 px gives 1080; height wraps the content.
		window.setLayout((int) (screenWidth * 1.0), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
		window.setContentView(R.layout.vf_sdk_pay_ment_dialog);

		LinearLayout layout_title_content=(LinearLayout) window.findViewById(R.id.layout_title_conent);
		LinearLayout layout_content = (LinearLayout) window.findViewById(R.id.layout_content);

		TextView my_alert_dialog_title=(TextView)window.findViewById(R.id.my_alert_dialog_title);
		TextView my_alert_content = (TextView)window.findViewById(R.id.my_alert_content);

		// With a title, the title section shows it and the message-only section is hidden. With a
		// null or empty title the reverse holds, and content goes to the message-only view.
		if (!TextUtils.isEmpty(title)) {
			layout_title_content.setVisibility(View.VISIBLE);
			layout_content.setVisibility(View.GONE);

			my_alert_dialog_title.setText(title);
		} else {
			layout_title_content.setVisibility(View.GONE);
			layout_content.setVisibility(View.VISIBLE);

			my_alert_content.setText(content);
		}
		
		// The title section's message view always gets content, whichever section is visible.
		TextView my_alert_dialog_content = (TextView)window.findViewById(R.id.my_alert_dialog_content);
		my_alert_dialog_content.setText(content);
		View okBtn = window.findViewById(R.id.my_alert_dialog_ok_layout);
		// When okListener is non-null, OK runs only that listener, and the dialog stays open until
		// something calls dismiss.
		okBtn.setOnClickListener(okListener);

		TextView dialog_textview = (TextView) window.findViewById(R.id.dialog_textview);
		dialog_textview.setText(comfirmText);

		// The cancel button and its divider are made visible only here, and cancel closes the
		// dialog.
		if (needCancelButton) {
			View cancelView = window.findViewById(R.id.my_alert_dialog_cancel_layout);
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			window.findViewById(R.id.my_alert_dialog_cancel_ok_divider).setVisibility(View.VISIBLE);
		}

		if (null == okListener ) {
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			}) ;
		}
	}
	
	public void dismiss(){
		// Clearing the reference makes repeat calls, and calls before showDialog, do nothing.
		if(null != alertDialog){
			alertDialog.dismiss() ;
			alertDialog = null ;
		}
	}
}

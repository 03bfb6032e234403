/*
 * Dialog with one text field whose OK button is enabled and restyled only while the field holds
 * text. The layout is inflated in show(), so the views exist only after the first show, and each
 * show() re-inflates the layout and re-attaches the listeners. OK passes the trimmed text to the
 * optional listener without dismissing; cancel just dismisses.
 */
package com.dorreto.wallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.wallet.R;

public class AmendGesturPwdDialog extends Dialog {
	private EditText etPayPwd;
	private LinearLayout layOk;
	private TextView tvOk;
	private OnCompleteListener mOnCompleteListener = null;
	/**
	 * Holds the last trimmed input taken on an OK click; it stays empty until then.
	 */
	private String result = "";
	private Context context;

	/**
	 * No listener is set with this constructor, so OK clicks do nothing.
	 */
	public AmendGesturPwdDialog(Context context) {
		super(context, R.style.CustomDialogStyle);
		this.context = context;
	}

	public AmendGesturPwdDialog(Context context,
			OnCompleteListener onCompleteListener) {
		super(context, R.style.CustomDialogStyle);
		this.context = context;
		this.mOnCompleteListener = onCompleteListener;
	}

	@Override
	public void show() {
		super.show();
		// The view fields are assigned only here, so the helper methods below depend on show()
		// having run.
		this.setContentView(R.layout.set_gestur_pwd_dialog);
		etPayPwd = (EditText) this.findViewById(R.id.et_pay_pwd);
		layOk = (LinearLayout) this.findViewById(R.id.my_alert_dialog_ok_layout);
		tvOk = (TextView) this.findViewById(R.id.textview_ok);
		
		etPayPwd.addTextChangedListener(new BaseTextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enable state and colors are recomputed on every edit: typing one character turns
				// them on, and deleting the last character turns them off.
				if (etPayPwd.getText().length() > 0) {
					setEnableOKButton(true);
					setLayoutBackground(context, true);
				} else {
					setEnableOKButton(false);
					setLayoutBackground(context, false);
				}
			}
		});
		
		View okView = this
				.findViewById(R.id.my_alert_dialog_ok_layout);
		okView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Because of the trim, input made only of spaces reaches the listener as an empty
				// string, even though the button was enabled.
				result = etPayPwd.getText().toString().trim();
				if (mOnCompleteListener != null) {
					mOnCompleteListener.onComplete(result);
				}
			}
		});
		View cancelView = this
				.findViewById(R.id.my_alert_dialog_cancel_layout);
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}

	private void setEnableOKButton(boolean isEnable) {
		layOk.setEnabled(isEnable);
		tvOk.setSelected(isEnable);
	}
	
	
	private void setLayoutBackground(Context context, boolean isChecked) {
		if (isChecked) {
			layOk.setBackgroundResource(R.drawable.dialog_btn_right_shape);
		} else {
			layOk.setBackgroundResource(R.drawable.dialog_btn_right_default_shape);
		}

		if (isChecked) {
			tvOk.setTextColor(context.getResources().getColor(R.color.white));
		} else {

			tvOk.setTextColor(context.getResources().getColor(R.color.gray));
		}
	}
}

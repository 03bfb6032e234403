/*
 * Shows a full-screen PaymentView inside a dialog with a transparent style, and passes each setter
 * call on to that view. Every show resets the view first, so digits from an earlier attempt are
 * cleared. One listener is kept both here and in the view. The view's cancel button and this
 * dialog's back key can therefore both report onUserCanel. The constructor makes the dialog
 * non-cancelable, so the back key reaches the listener only after setCancelable(true) is called.
 */
package com.dorreto.paysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.security.VFEncoder;

/**
 * 
 * ClassName: PaymentDialog <br/>
 * Function: 支付对话框
 */
public class PaymentDialog extends Dialog {

	private PaymentView mVFPaymentView;
	private PaymentView.OnStatusChangeListener mOnStatusChangeListener;
	/**
	 * Field initializers run before the constructor body, so the setCancelable(false) call in the
	 * constructor leaves this false. The field exists so onKeyDown can read the flag.
	 */
	private boolean mCancelable = true;;

	/**
	 * creates a new instance of PaymentDialog.
	 * 
	 * @param context
	 */
	public PaymentDialog(Context context) {
		super(context, R.style.vf_sdk_transparent);
		mVFPaymentView = new PaymentView(context);
		setContentView(mVFPaymentView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setCancelable(false);
	}

	@Override
	public void show() {
		// A failure while resetting the view is printed and ignored, so the dialog is still shown.
		try {
			reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.show();
	}

	public void reset() {
		mVFPaymentView.reset();
	}

	@Override
	public void setCancelable(boolean flag) {
		mCancelable = flag;
		super.setCancelable(flag);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the first key-down of a back press counts, because its repeat count is 0, so
		// holding the key does not fire twice. Without the cancelable flag or a listener, the
		// default Dialog handling runs instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mCancelable
				&& mOnStatusChangeListener != null) {
			// The listener is told before the dialog is dismissed.
			mOnStatusChangeListener.onUserCanel();
			dismiss();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 设置虚拟键盘加密
	 * 
	 * @param encode
	 */
	public void setKeyboardEncoder(VFEncoder encode) {
		mVFPaymentView.setKeyboardEncoder(encode);
	}

	/**
	 * 设置交易类型
	 * 
	 * @param tradeType
	 */
	public void setTradeType(int tradeType) {
		mVFPaymentView.setTradeType(tradeType);
	}

	/**
	 * 设置交易模式
	 * 
	 * @param payText
	 */
	public void setPaymentMode(String payText) {
		mVFPaymentView.setPaymentMode(payText);
	}

	/**
	 * 设置支付金额
	 * 
	 * @param money
	 */
	public void setPayMoney(String money) {
		mVFPaymentView.setPayMoney(money);
	}

	/**
	 * @see PaymentView.OnStatusChangeListener
	 * @param listener
	 */
	public void setOnStatusChangeListener(PaymentView.OnStatusChangeListener listener) {
		// Kept here for the back key, and handed to the view for its buttons.
		mOnStatusChangeListener = listener;
		mVFPaymentView.setOnStatusChangeListener(listener);
	}
}

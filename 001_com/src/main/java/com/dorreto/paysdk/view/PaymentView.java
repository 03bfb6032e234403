/*
 * Builds the payment confirmation screen: amount, an optional payment-mode row, password stars and
 * a secure keyboard. Each keyboard change delivers a VFEncryptData. The view mirrors its length as
 * stars and enables OK only at exactly six characters. OK hands the latest result to
 * onInputComplete. The trade type is read once from SDKDataManager at construction. It decides
 * whether the mode arrow shows and whether a tap on the mode row reports onSelectPaymentMode.
 * reset returns the view to its empty, disabled state.
 */
package com.dorreto.paysdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncoder;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.security.VFKeyBoardView;
import com.dorreto.paysdk.security.VFPasswordView;
import com.dorreto.paysdk.utils.Utils;

/**
 * payment View layout
 */
public class PaymentView extends LinearLayout {

	private VFPasswordView pay_password_view;
	private VFKeyBoardView keyboard_view;
	private View my_alert_dialog_ok_layout;

	private TextView tvConfirm;
	private TextView tvMoney;
	private TextView tvPayMode;
	private View layPaymentMode;
	private ImageView imgArrow;
	private View paymentLine;
	private RelativeLayout layoutPayMode;
	private OnStatusChangeListener mOnStatusChangeListener;
	/**
	 * Latest keyboard result. It is passed to onInputComplete when OK is tapped, and is null
	 * before the first key and after reset.
	 */
	private VFEncryptData mEncryptResult;
	private Context mContext;
	/**
	 * Read once in the constructor. Both trade-type checks use this object rather than the
	 * setTradeType argument.
	 */
	private VFPayParam mParam;

	/**
	 * Exact input length that enables OK. For example, 5 characters keeps it disabled and 6
	 * enables it.
	 */
	private static final int PASS_LENGTH = 6;

	public PaymentView(Context context) {
		this(context, null);
	}

	public PaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Fetched before inflating because initWidget reads the trade type from it.
		mParam = SDKDataManager.getInstance().getParam();
		// Inflates the layout with this LinearLayout as its parent, so findViewById below can find
		// the children.
		inflate(context, R.layout.vf_sdk_payment_view, this);
		initWidget();
	}

	private void initWidget() {
		// 初始化控件
		pay_password_view = (VFPasswordView) findViewById(R.id.pay_password_view);

		keyboard_view = (VFKeyBoardView) findViewById(R.id.keyboard_view);
		tvConfirm = (TextView) findViewById(R.id.tv_ok);

		tvMoney = (TextView) findViewById(R.id.my_alert_dialog_money);

		tvPayMode = (TextView) findViewById(R.id.tv_payment_mode);
		layPaymentMode = findViewById(R.id.layout_payment_mode);
		imgArrow = (ImageView) findViewById(R.id.img_arrow);
		paymentLine = findViewById(R.id.payment_line);
		// Same id as layPaymentMode, so both fields refer to one view.
		layoutPayMode = (RelativeLayout) findViewById(R.id.layout_payment_mode);
		my_alert_dialog_ok_layout = findViewById(R.id.my_alert_dialog_ok_layout);

		// OK starts disabled so it cannot be tapped before a full password is entered.
		my_alert_dialog_ok_layout.setEnabled(false);

		keyboard_view.setOnKeyBoardClickedListener(new VFKeyBoardView.OnKeyBoardClickedListener() {

			@Override
			public void onValueChanged(final VFEncryptData result) {
				// 监听键盘输入返回的键值
				pay_password_view.setStarCount(result.getLength());

				mEncryptResult = result;
				// For example, typing the sixth digit enables and highlights OK. Deleting back to
				// 5 disables and greys it again.
				if (result.getLength() == PASS_LENGTH) {
					setEnableOKButton(true);
					setLayoutBackground(mContext, true);
				} else {
					setEnableOKButton(false);
					setLayoutBackground(mContext, false);
				}
			}

		});
		// 交易类型为4时可选择支付方式
		if(mParam.getTradeType() == 4){
		    // The arrow is changed only for trade type 4; for any other type it stays as the
		    // layout defines it.
		    imgArrow.setVisibility(VISIBLE);
		}

		// A single listener class handles all three views and tells them apart by id.
		my_alert_dialog_ok_layout.setOnClickListener(new PayemntClickListener());
		layPaymentMode.setOnClickListener(new PayemntClickListener());
		findViewById(R.id.my_alert_dialog_cancel_layout).setOnClickListener(new PayemntClickListener());
	}

	private void setEnableOKButton(boolean isEnable) {
		my_alert_dialog_ok_layout.setEnabled(isEnable);
		// The selected state goes along with the enabled state so the OK text can be styled to
		// match.
		tvConfirm.setSelected(isEnable);
	}

	/**
	 * Switches the OK background and text colour together: the active shape with white text when
	 * checked, the default shape with grey text otherwise.
	 */
	private void setLayoutBackground(Context context, boolean isChecked) {
		if (isChecked)
			my_alert_dialog_ok_layout.setBackgroundResource(R.drawable.vf_sdk_dialog_btn_right_shape);
		else
			my_alert_dialog_ok_layout.setBackgroundResource(R.drawable.vf_sdk_dialog_btn_right_default_shape);

		if (isChecked)
			tvConfirm.setTextColor(context.getResources().getColor(R.color.vf_sdk_white));
		else
			tvConfirm.setTextColor(context.getResources().getColor(R.color.vf_sdk_gray));
	}

	/**
	 * 设置虚拟键盘加密
	 * 
	 * @param encode
	 */
	public void setKeyboardEncoder(VFEncoder encode) {
		keyboard_view.setEncoder(encode);
	}

	/**
	 * 设置交易类型
	 * 
	 * @param tradeType
	 */
	public void setTradeType(int tradeType) {
		
	}

	public void setPaymentMode(String payText) {
		// Null or empty text hides the mode row and its divider. Non-empty text only sets the
		// label and does not make a hidden row visible again.
		if (!TextUtils.isEmpty(payText))
			tvPayMode.setText(payText);
		else {
			layoutPayMode.setVisibility(View.GONE);
			paymentLine.setVisibility(View.GONE);
		}
	}

	public void setPayMoney(String payMoney) {
		// Only null hides the amount. An empty string is still formatted and shown.
		if (payMoney == null) {
			tvMoney.setVisibility(GONE);
			return;
		}
		tvMoney.setVisibility(VISIBLE);
        // The amount goes through Utils.formatMoney and gets the yuan suffix appended.
        tvMoney.setText(Utils.formatMoney(payMoney) + "元"); // 设置支付金额
	}

	public void setOnStatusChangeListener(OnStatusChangeListener listener) {
		mOnStatusChangeListener = listener;
	}

	public void reset() {
		// Clears the stars, the keyboard and the stored input, and disables OK again.
		pay_password_view.setStarCount(0);
		keyboard_view.reset();
		mEncryptResult = null;
		setEnableOKButton(false);
		setLayoutBackground(mContext, false);
	}

	/**
	 * Callbacks for cancel, the payment-mode tap and the confirmed encrypted input.
	 */
	public interface OnStatusChangeListener {
		void onUserCanel();

		void onSelectPaymentMode();

		void onInputComplete(VFEncryptData result);
	}

	class PayemntClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.my_alert_dialog_ok_layout) {
				// 确认支付
				if (mOnStatusChangeListener != null) {
					mOnStatusChangeListener.onInputComplete(mEncryptResult);
				}
			} else if (view.getId() == R.id.my_alert_dialog_cancel_layout) {
				// 取消支付
				if (mOnStatusChangeListener != null)
					mOnStatusChangeListener.onUserCanel();
			}
			else if (view.getId() == R.id.layout_payment_mode) {
                // A tap on the mode row is reported only for trade type 4, matching when the arrow
                // is shown.
                if(mParam.getTradeType() == 4){
                	if (mOnStatusChangeListener != null)
                		mOnStatusChangeListener.onSelectPaymentMode();
                }
				
			}
		}

	}

}

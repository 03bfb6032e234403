/*
 * Lets the user split an order total among a coupon, the account balance, credit and an external
 * pay channel picked from a radio list, then hands that split to the engine's activity listener.
 * updateActivity is the entry point for engine data: it either fills the channel list, arms a
 * one-shot pay-status dialog, or, by default, reads the voucher and account bundle and computes
 * the first split. Checkbox toggles and the coupon picker's result all funnel into
 * adjustPaymentPartitionByBalanceOrCredit, which rewrites the four share fields that
 * showCompositePayStatus prints. ActionNext packs those shares as strings into a Bundle and either
 * fires event 800 or opens the card-list screen. In coupon-only mode the balance, credit and
 * channel rows are hidden and their shares stay at zero.
 */
package com.dorreto.paysdk.activity.deal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.activity.VFBrineTecCardListApplyPayActivity;
import com.dorreto.paysdk.activity.VFSelectCouponActivity;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.bean.Coupon;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.pay.weixin.WeiXinPayUtil;
import com.dorreto.paysdk.utils.OnlineBankLocalStorageUtils;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.view.VerticalImageSpan;
import com.solnorix.track.Tracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 类描述：选择支付方式窗口
 * 
 */
public class VFSelectPaymentMethodActivity extends EngineActivity implements
		View.OnClickListener {

	public static final int PayRequestCode = 800;
	public static final int AuthRequestCode = 900;
	public static final int BackToPayTaskCode = 120 ;
	public static final int	NEED_RECHARGE	=	10001;
	
	private static final String TAG = "VFSelectPaymentMethodActivity";

	/**
	 * Request code for the coupon picker; onActivityResult only handles results that carry this
	 * code.
	 */
	private static final int SELECT_COUPON = 200;
	private Button btnNextStep = null;
	private CheckBox cbCreditBalance = null;
	private CheckBox cbBalance = null;
	private RelativeLayout layoutCredit = null;
	private RelativeLayout layoutBalance = null;
	private TextView tvCredit = null;
	private TextView tvBalanceAvailable = null;
	private TextView tvTotalPay = null;
	private TextView tvCreditBalancePay = null;
	private TextView tvBalancePay = null;
	private TextView tvRemainAmount = null;
	private ImageView ivIconCredit = null;
	private ImageView ivIconBalance = null;
	private RelativeLayout mLayoutSelectCoupon;
	private RelativeLayout mLayoutRemainPrompt;
	private TextView mTvCouponTitle ;
	private TextView tvBalancePayAmount;
	private TextView tvCreditPayAmount;
	//结果展示
	private double balancePayAmount;
	private double creditPayAmount;
	/**
	 * Whatever the coupon, balance and credit leave of the total, rounded to cents and clamped at
	 * zero, for the external channel to collect.
	 */
	private double channelPayAmount;
	private double couponPayAmount;
	/**
	 * Mirror the two checkboxes; their listeners set these before each recompute.
	 */
	private boolean usingBalance;
	private boolean usingCredit;
	/**
	 * Spending limits read from the account bundle; creditAvaialable stays 0 when credit is
	 * missing or "N/A".
	 */
	private double balanceAvailable;
	private double creditAvaialable;
	private String credit;
	private VFPayParam mParam;
	/**
	 * Parsed from couponJson and never null after the setup branch of updateActivity runs; passed
	 * whole to the coupon picker.
	 */
	private ArrayList<Coupon> mCouponList ;
	/**
	 * The chosen coupon, or null when none is chosen or none exists.
	 */
	private Coupon mSelectCoupon ;

	private static final int QUERY_BANK_NAME = 100;
	/**
	 * Armed by updateActivity and consumed by the next onResume, so the dialog appears at most
	 * once per arming.
	 */
	private boolean showPayStatusDialog = false;

	private VoucherInfo voucherInfo; // 凭证号信息
	/**
	 * Null until the channel list arrives; ActionNext refuses to proceed while it is null.
	 */
	private BankListItem selectBank = null;
	private RadioGroup rgBank;
	
	/**
	 * When true, only the coupon pays, and the button is enabled only if the coupon can cover the
	 * total.
	 */
	private boolean	mCouponPaymentOnly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mParam = SDKDataManager.getInstance().getParam();
		Tracker.getInstance().trackEvent("wallet_pay_v2",
				"enter");
	}

	/**
	 * Same order as the radio buttons, whose ids are their indexes in this list.
	 */
	private List<BankListItem> listBankListInfo;

	@Override
	public void initWidget() {
		setContentView(R.layout.vf_sdk_activity_select_payment_method);

		tvTotalPay = (TextView) this.findViewById(R.id.tv_total_pay);

		tvBalanceAvailable = (TextView) this
				.findViewById(R.id.tv_balance_available);
		cbBalance = (CheckBox) this.findViewById(R.id.cb_balance);
		cbCreditBalance = (CheckBox) this.findViewById(R.id.cb_credit_balance);

		layoutCredit = (RelativeLayout) this.findViewById(R.id.ll_credit);
		// The balance and credit rows start hidden; updateActivity decides which of them to show.
		layoutCredit.setVisibility(View.GONE);
		// Tapping anywhere on the row forwards to the checkbox, so the change still goes through
		// its listener and the split is recomputed.
		layoutCredit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cbCreditBalance.performClick();
			}
		});
		layoutBalance = (RelativeLayout) this.findViewById(R.id.ll_balance);
		layoutBalance.setVisibility(View.GONE);
		layoutBalance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cbBalance.performClick();
			}
		});

		tvCredit = (TextView) this
				.findViewById(R.id.tv_credit_balance_available);
		btnNextStep = (Button) this.findViewById(R.id.nextStep);
		// Fires on programmatic setChecked calls too, so updateActivity's setChecked calls also
		// trigger a recompute.
		cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					usingBalance = true;
				} else {
					usingBalance = false;
				}
				adjustPaymentPartitionByBalanceOrCredit();
			}
		});
		cbCreditBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					usingCredit = true;
				} else {
					usingCredit = false;
				}
				adjustPaymentPartitionByBalanceOrCredit();
			}
		});

		tvCreditBalancePay = (TextView) this
				.findViewById(R.id.tv_credit_balance_pay);
		tvBalancePay = (TextView) this.findViewById(R.id.tv_balance_pay);
		ivIconCredit = (ImageView) this.findViewById(R.id.icon_credit);
		ivIconBalance = (ImageView) this.findViewById(R.id.icon_cash);
		
		mLayoutSelectCoupon = (RelativeLayout) findViewById(R.id.layout_coupon_select);
		mLayoutSelectCoupon.setOnClickListener(this);
		mLayoutSelectCoupon.setVisibility(View.GONE);
		mTvCouponTitle = (TextView) findViewById(R.id.tv_coupon_title);
		rgBank = (RadioGroup) findViewById(R.id.rg_bank_select);
		
		tvRemainAmount = (TextView) findViewById(R.id.tv_remain_amount);
		mLayoutRemainPrompt = (RelativeLayout) findViewById(R.id.remain_prompt);
		tvBalancePayAmount = (TextView) this.findViewById(R.id.tv_balance_pay_amount);
		tvCreditPayAmount = (TextView) this.findViewById(R.id.tv_credit_pay_amount);
		initRadioGroupCheckChange();
		// All share fields are still 0 here, so every amount first shows as "0.00元".
		showCompositePayStatus();
	}

	private void initEditInput() {

	}

	/**
	 * Keeps the text a plain amount: a leading space or dot is dropped one character per pass, a
	 * trailing space is dropped, and a third decimal digit is removed.
	 */
	private void initMoneyEdit(EditText et) {
		et.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				String charText = s.toString();
				if (charText.startsWith(" ") || charText.startsWith(".")) {
					s.delete(0, 1);
				} else if (charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {
					// Example: "12.345" has its dot at 2 and 3 digits after it, so delete(5, 6)
					// leaves "12.34"; each delete re-enters this watcher until the text passes.
					int posDot = charText.indexOf(".");
					if (posDot > 0
							&& (charText.length() - posDot - 1 > 2)) {
						s.delete(posDot + 3, posDot + 4);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped when the chosen channel is ALIPAY; the flag is cleared so returning again does
		// not show the dialog a second time.
		if (showPayStatusDialog && !selectBank.getBankCode().equals("ALIPAY")) {
			showPayStatusDialog();
			showPayStatusDialog = false;
		}
	}

	/**
	 * Not cancelable, so the user must answer; "paid" sends event 100 and "problem" sends event
	 * 101 to the activity listener.
	 */
	private void showPayStatusDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(VFSelectPaymentMethodActivity.this,
				R.style.CustomDialog);
		builder.setMessage("是否支付成功？");
		builder.setCancelable(false);
		builder.setPositiveButton("已支付成功",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivityListener().onEvent(100,
								null);
					}
				});

		builder.setNegativeButton("支付遇到问题",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivityListener().onEvent(101,
								null);
					}
				});
		builder.create().show();
	}

	/**
	 * Maps a channel code to its list icon; any unknown code gets the same icon as YEEPAY.
	 */
	private int checkoutDrawable(String bankCode) {
		if (bankCode.equals("BRINETEC")) {
			return R.drawable.icon_wallet_safe;
		} else if (bankCode.equals("YEEPAY")) {
			return R.drawable.icon_wallet_otherbank;
		} else if (bankCode.equals("WXPAY")) {
			return R.drawable.icon_wallet_wechat;
		} else if (bankCode.equals("ALIPAY")) {
			return R.drawable.icon_wallet_alipay;
		} else {
			return R.drawable.icon_wallet_otherbank;
		}
	}

	/**
	 * Rebuilds the channel radio list from the bundle and preselects the channel saved last time,
	 * or the first entry. An empty or absent list only shows a toast and leaves selectBank
	 * unchanged.
	 */
	private void updatePayChannels(Bundle param) {
		listBankListInfo = param.getParcelableArrayList("listBankListInfo");
		int i, count;

		if (null == listBankListInfo || listBankListInfo.isEmpty()) {
			Toast.makeText(this, "充值方式加载失败，请稍后重试",
					Toast.LENGTH_SHORT).show();
		} else {
			// Clears earlier buttons so a repeated channel-list update does not add duplicates.
			rgBank.removeAllViews();
			count = listBankListInfo.size();
			for (i = 0; i < count; i++) {
				RadioButton rb = new RadioButton(this);
				rb.setGravity(Gravity.CENTER_VERTICAL);

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						checkoutDrawable(listBankListInfo.get(i).getBankCode()));

				// The 4-character placeholder "icon" is covered by an image span over 0..4, so the
				// icon shows in its place and the bank name is appended after two spaces.
				ImageSpan imgSpan = new VerticalImageSpan(this, bitmap);
				SpannableString spanString = new SpannableString("icon");
				spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rb.setText(spanString);
				rb.append("  " + listBankListInfo.get(i).getBankName());

				// A transparent drawable hides the default radio circle; the check mark is drawn
				// on the right through the compound drawable instead.
				rb.setButtonDrawable(new ColorDrawable(0));

				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				rb.setLayoutParams(params);
				rb.setBackgroundResource(R.drawable.bg_wallet_only_seletor);
				rb.setPadding(
						getResources().getDimensionPixelSize(
								R.dimen.vf_sdk_margin_dp20),
						getResources().getDimensionPixelSize(
								R.dimen.vf_sdk_margin_dp10),
						getResources().getDimensionPixelSize(
								R.dimen.vf_sdk_margin_dp10),
						getResources().getDimensionPixelSize(
								R.dimen.vf_sdk_margin_dp10));
				Drawable choiceDrawable = getResources().getDrawable(
						R.drawable.vf_sdk_choice_selector);
				choiceDrawable.setBounds(0, 0,
						choiceDrawable.getMinimumWidth(),
						choiceDrawable.getMinimumHeight());
				rb.setCompoundDrawables(null, null, choiceDrawable, null);
				// The tag holds the bank code so the saved channel can be matched below; the id is
				// the list index that the group listener uses to look up selectBank.
				rb.setTag(listBankListInfo.get(i).getBankCode());
				rb.setId(i);
				rgBank.addView(rb);

			}

			// If the saved code matches no button's tag, the first channel is used instead.
			// check() may also fire the group listener, which sets selectBank to the list entry at
			// that index.
			selectBank = OnlineBankLocalStorageUtils
					.getLocalBank(VFSelectPaymentMethodActivity.this);
			if (selectBank != null) {
				count = rgBank.getChildCount();

				boolean found = false;
				for (i = 0; i < count; i++) {
					if (selectBank.getBankCode().equals(
							rgBank.getChildAt(i).getTag())) {
						rgBank.check(i);
						found = true;
						break;
					}
				}
				if (!found) {
					selectBank = listBankListInfo.get(0);
					rgBank.check(0);
				}
			} else {
				selectBank = listBankListInfo.get(0);
				rgBank.check(0);
			}
		}
	}

	@Override
	public void updateActivity(Bundle param) {
		// The keys are tested in order, and only the first one present is handled. A bundle whose
		// listBankSuccess is false does nothing, and a null bundle falls through to the full setup
		// branch.
		if (param != null && param.getBoolean("alertToJumpNextActivity")) {
			setPayPassword(param);
		} else if (param != null && param.containsKey("listBankSuccess")) {
			if (param.getBoolean("listBankSuccess")) {
				updatePayChannels(param);
			}
		} else if (param != null && param.containsKey("showPayStatusDialog")) {
			if (param.getBoolean("showPayStatusDialog")) {
				showPayStatusDialog = true;
			}
		} else {
			if (param != null && param.getBoolean("isCreditPaySupported")) {
			}

			// With no voucher or no account bundle, every engine activity is closed and no amounts
			// are set.
			voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
			if (voucherInfo == null) {
				showShortToast("凭证号为空！");
				EngineFactory.getCurrentEngine().finishAllActivity();
				EngineFactory.getCurrentEngine().activityFinish(
						VFSelectPaymentMethodActivity.this);
				return;
			}
			Bundle infoBundle = SDKDataManager.getInstance().getInfoBundle();
			if (infoBundle == null) {
				showShortToast("账户信息不全!");
				EngineFactory.getCurrentEngine().finishAllActivity();
				EngineFactory.getCurrentEngine().activityFinish(
						VFSelectPaymentMethodActivity.this);
				return;
			}
			// The total comes from the voucher's bank money string, which every later share
			// calculation parses with Double.parseDouble.
			tvTotalPay.setText(String.format(
					getString(R.string.vf_sdk_pay_total_pay_amount),
					voucherInfo.getBankMoney()));

			// 是否限定付款(只允许优惠券支付)，由调用方放在 infoBundle 中
			mCouponPaymentOnly = infoBundle.getBoolean("couponPaymentOnly");
			// Empty or invalid JSON gives an empty coupon list rather than null.
			String couponJson = infoBundle.getString("couponJson");
			if (!TextUtils.isEmpty(couponJson)) {
				JSONArray couponArray;
				try {
					couponArray = new JSONArray(couponJson);
					mCouponList = Coupon
							.fromJSONArray(couponArray);
				} catch (JSONException e) {
					e.printStackTrace();
					mCouponList = new ArrayList<Coupon>(0);
				}
			} else {
				mCouponList = new ArrayList<Coupon>(0);
			}
			// mCouponPaymentOnly is assigned before these setChecked calls, so any listener they
			// fire takes the coupon-only path and only updates the button.
			if (mCouponPaymentOnly) {
				mLayoutSelectCoupon.setVisibility(View.VISIBLE);
				layoutBalance.setVisibility(View.GONE);
				cbBalance.setChecked(false);
				layoutCredit.setVisibility(View.GONE);
				cbCreditBalance.setChecked(false);
				mLayoutRemainPrompt.setVisibility(View.GONE);
				rgBank.setVisibility(View.GONE);
				// 选择优惠券
				if (mCouponList.isEmpty()) {
					// 暂无可用优惠券
					mTvCouponTitle.setText(R.string.coupon_list_empty);
					couponPayAmount = 0.0d;
				} else {
					// The first coupon is preselected at its full price; unlike the normal branch,
					// this value is not capped at the total.
					mSelectCoupon = mCouponList.get(0);
					mTvCouponTitle.setText(mSelectCoupon.toDisplayString());
					couponPayAmount = mSelectCoupon.getPrice();
				}

				balancePayAmount = 0.0d;
				creditPayAmount = 0.0d;
				channelPayAmount = 0.0d;

				btnNextStep.setEnabled(mSelectCoupon != null && mSelectCoupon.canPay(voucherInfo.getBankMoney()));
				trackCouponPayPV();
			} else {

				// Normal mode caps the coupon at the total. Example: a coupon of 50 on a total of
				// 30 counts as 30.
				mLayoutSelectCoupon.setVisibility(View.VISIBLE);
				if (mCouponList.isEmpty()) {
					// 暂无可用优惠券
					mTvCouponTitle.setText(R.string.coupon_list_empty);
					couponPayAmount = 0.0d;
				} else {
					mSelectCoupon = mCouponList.get(0);
					mTvCouponTitle.setText(mSelectCoupon.toDisplayString());
					if (mSelectCoupon.getPrice() > Double.parseDouble(voucherInfo.getBankMoney())) {
						couponPayAmount = Double.parseDouble(voucherInfo.getBankMoney());
					}else {
						couponPayAmount = mSelectCoupon.getPrice();
					}
				}
				// 获取账户信息
				layoutBalance.setVisibility(View.VISIBLE);
				// Double.parseDouble throws NullPointerException if the key is missing and
				// NumberFormatException if the text is not a number.
				balanceAvailable = Double.parseDouble(infoBundle.getString("balance_available"));
				tvBalanceAvailable.setText(String.format(
						getString(R.string.vf_sdk_pay_balance_available),
						balanceAvailable));
				// 余额默认选中
				usingBalance = true;
				// This may fire the balance listener, which computes a split; the assignments
				// below set the same values directly, because credit is not read yet.
				cbBalance.setChecked(true);
				// 余额可以抵扣所有应付，则余额全额支付，否则用完全部余额。
				if (balanceAvailable 
						>= Double.parseDouble(voucherInfo.getBankMoney())
								- couponPayAmount) {
					balancePayAmount = toCents(Double.parseDouble(voucherInfo
							.getBankMoney())
							- couponPayAmount);
					if(balancePayAmount < 0){
						balancePayAmount = 0.0;
					}
				} else {
					balancePayAmount = balanceAvailable;
				}
				// 判断是否支持现金贷付款
				credit = infoBundle.getString("credit_available");
				// Both a missing value and the literal "N/A" mean credit is unavailable, and its
				// row stays hidden.
				if ((credit == null) || "N/A".equals(credit)) {
					creditAvaialable = 0.0d;
					layoutCredit.setVisibility(View.GONE);
				} else {
					layoutCredit.setVisibility(View.VISIBLE);
					creditAvaialable = Double.parseDouble(credit);
					tvCredit.setText(String.format(
							getString(R.string.vf_sdk_pay_credit_available),
							creditAvaialable));
				}
				// 是否选择现金贷
				usingCredit = false;
				cbCreditBalance.setChecked(false);
				creditPayAmount = 0.0d;
				
				// The remainder after all three shares, rounded to cents; with the defaults above
				// it is often 0 or the part the balance could not cover.
				channelPayAmount = toCents(Double.parseDouble(voucherInfo.getBankMoney())
									- couponPayAmount - balancePayAmount - creditPayAmount);
				if (channelPayAmount < 0) {
					channelPayAmount = 0.0;
				}
				showCompositePayStatus();
			}
		}
	}
	
	private void showCompositePayStatus(){
		// Two decimals, so a share of 70.1 shows as "70.10元".
		tvBalancePayAmount.setText(String.format("%.2f元", balancePayAmount));
		tvCreditPayAmount.setText(String.format("%.2f元", creditPayAmount));
		tvRemainAmount.setText(String.format("%.2f元", channelPayAmount));
	}
	
	private void trackCouponPayPV() {
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("pay_way", "Coupon");
		
		Tracker.getInstance().trackEvent("page_view",
				"VFSelectPaymentMethodActivity", values);
	}

	/**
	 * 金额部分显示为红色，其余为黑色
	 * 
	 * @param nStringId
	 * @param money
	 * @return
	 */
	private SpannableStringBuilder getMoneyColorText(int nStringId,
			String money) {
		String str = getResources().getString(nStringId);
		// The placeholder position is found before formatting, so it is also where the money text
		// starts in the formatted string.
		int nPos = str.indexOf("%s");
		str = String.format(str, money);
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, nPos - 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(Color.RED), nPos, money
				.length()
				+ nPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		nPos += money.length();
		if (nPos < money.length() - 1)
			spannable.setSpan(new ForegroundColorSpan(Color.BLACK), nPos, str
					.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannable;
	}

	private void selectCouponClick() {
		// The picker gets the full list and returns its choice under the "coupon" extra with
		// request code SELECT_COUPON.
		Intent intent = new Intent(this, VFSelectCouponActivity.class);
		intent.putParcelableArrayListExtra("coupon_list", mCouponList);
		startActivityForResult(intent, SELECT_COUPON);
		overridePendingTransition(R.anim.vf_sdk_tran_next_in,
				R.anim.vf_sdk_tran_next_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. A null coupon means the user chose none, and its
		// title depends on whether coupons exist.
		if (resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			switch (requestCode) {
			case SELECT_COUPON:
				mSelectCoupon = extras.getParcelable("coupon");
				if (null != mSelectCoupon) {
					mTvCouponTitle.setText(mSelectCoupon.toDisplayString());
					// Recomputes every share with the new coupon value, capped at the total.
					adjustPaymentPartitionByCoupon(mSelectCoupon.getPrice());
				} else {
					if (mCouponList.size() > 0) {
						mTvCouponTitle.setText("不使用优惠券");
					} else {
						mTvCouponTitle.setText("暂无可用优惠券");
					}
					adjustPaymentPartitionByCoupon(0);
				}
				break;
			}

		}
	}

	public void ActionBack(View v) {
		// Back goes to a prompt dialog instead of closing the screen directly.
		Utils.showPromptDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			// Returning true consumes the back key so the base class does not finish the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_coupon_select) {
			selectCouponClick();
		}
	}

	public void ActionNext(View v) {
		// A null selectBank means the channel list has not loaded yet.
		if (null == selectBank) {
			showToast("请等待三方支付列表加载完成", Toast.LENGTH_SHORT);
			return;
		}
		
		// WeChat is rejected up front when the app cannot pay, so the user can pick another
		// channel.
		if (("WXPAY".equals(selectBank.getBankCode()))
			&&	(false == WeiXinPayUtil.isWXEnable(this))) {
			showToast("微信未安装或该版本的微信不支持支付功能， 请选择其他支付渠道", Toast.LENGTH_SHORT);
			return ;
		}
		
		
		// Saved so the next channel-list update preselects this channel.
		OnlineBankLocalStorageUtils.saveToLocal(this, selectBank);
		Bundle param = new Bundle();

		// Coupon-only sends the whole total as the coupon value and zero for the other shares.
		// Amounts are strings from Double.toString, so 70.1 is sent as "70.1".
		if (mCouponPaymentOnly) {
			param.putString("couponPayValue", voucherInfo.getBankMoney());
			param.putString("couponInstId", 		"20");
			param.putString("couponBankCode", 	"COUPON");
			param.putParcelable("coupon", mSelectCoupon);
			
			param.putString("balancePayValue", Double.toString(balancePayAmount));
			param.putString("creditPayValue", Double.toString(creditPayAmount));
			param.putString("extPayValue", Double.toString(channelPayAmount));
			param.putParcelable("extPayChannel", selectBank);
			getActivityListener().onEvent(800, param);
		} else {
			// BRINETEC with something left for the channel first opens the card list screen with the
			// same bundle plus the channel amount. BRINETEC with nothing left takes the direct path
			// below.
			if (selectBank.getBankCode().equals("BRINETEC") && 
					(channelPayAmount > 0.0d)) {
				param.putString("couponPayValue", Double.toString(couponPayAmount));
				param.putString("couponInstId", 		"20");
				param.putString("couponBankCode", 	"COUPON");
				param.putParcelable("coupon", mSelectCoupon);
				
				param.putString("balancePayValue", Double.toString(balancePayAmount));
				param.putString("creditPayValue", Double.toString(creditPayAmount));
				param.putString("extPayValue", Double.toString(channelPayAmount));
				param.putParcelable("extPayChannel", selectBank);
				
				// The card-list screen gets the same split plus bank_info, the channel amount and
				// forPay, all wrapped under "ecoBundle"; no event is fired from here.
				param.putParcelable("bank_info", selectBank);
				param.putString("amount", Double.toString(channelPayAmount));
				param.putBoolean("forPay", true);
				Intent intent = new Intent(this,
						VFBrineTecCardListApplyPayActivity.class);
				intent.putExtra("ecoBundle", param);
				this.startActivity(intent);
			} else {
				param.putString("couponPayValue", Double.toString(couponPayAmount));
				param.putString("couponInstId", 		"20");
				param.putString("couponBankCode", 	"COUPON");
				param.putParcelable("coupon", mSelectCoupon);
				
				param.putString("balancePayValue", Double.toString(balancePayAmount));
				param.putString("creditPayValue", Double.toString(creditPayAmount));
				param.putString("extPayValue", Double.toString(channelPayAmount));
				param.putParcelable("extPayChannel", selectBank);
				getActivityListener().onEvent(800, param);
			}
		}
	}

	private boolean checkMoney() {
		boolean result = false;

		BigDecimal bdTotal = new BigDecimal("0.00");
		// BigDecimal.compareTo ignores scale, so "0.00" and "0" compare as equal, where equals
		// would not. A non-numeric money string makes the constructor throw NumberFormatException.
		BigDecimal bdPay = new BigDecimal(voucherInfo.getBankMoney());
		if (bdTotal.compareTo(bdPay) > 0) {
			showShortToast("您输入的金额超出了要支付的金额！");
		} else if (bdTotal.compareTo(bdPay) < 0) {
			showShortToast("您输入的金额不足！");
		} else {
			result = true;
		}

		return result;
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	private void initRadioGroupCheckChange(){
		// checkedId is used directly as a list index, which relies on updatePayChannels giving
		// each button its index as its id.
		rgBank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(null != listBankListInfo){
				selectBank =listBankListInfo.get(checkedId);
				}
				
			}
		});
	}
	
	/**
	 * Caps the coupon at the total, then recomputes the other shares. Example: a coupon of 50 on a
	 * total of 30 gives coupon 30, balance 0 and channel 0.
	 */
	private void adjustPaymentPartitionByCoupon(double couponValue) {
		if (couponValue > Double.parseDouble(voucherInfo
				.getBankMoney())) {
			couponPayAmount = Double.parseDouble(voucherInfo
					.getBankMoney());
		} else {
			couponPayAmount = couponValue;
		}
		adjustPaymentPartitionByBalanceOrCredit();
	}
	
	/**
	 * Shares are filled in a fixed order: coupon, then balance, then credit on what remains, then
	 * the channel takes the rest. Example: total 100, coupon 10, balance 60 and credit 20 both
	 * checked gives balance 60, credit 20 and channel 10.
	 */
	private void adjustPaymentPartitionByBalanceOrCredit() {
		// Coupon-only mode changes only the button state and leaves the displayed amounts as they
		// are.
		if (mCouponPaymentOnly) {
			balancePayAmount = 0.0d;
			creditPayAmount = 0.0d;
			channelPayAmount = 0.0d;
			btnNextStep.setEnabled(mSelectCoupon != null && mSelectCoupon.canPay(voucherInfo.getBankMoney()));
		} else {
			if (usingBalance) {
				if (balanceAvailable
						>= Double.parseDouble(voucherInfo.getBankMoney())
								- couponPayAmount) {
					balancePayAmount = toCents(Double.parseDouble(voucherInfo
							.getBankMoney())
							- couponPayAmount);
					// Goes negative only when the coupon exceeds the total, which the coupon-only
					// branch of updateActivity allows.
					if(balancePayAmount < 0){
						balancePayAmount = 0.0;
					}
				} else {
					balancePayAmount = balanceAvailable;
				}
			} else {
				balancePayAmount = 0.0d;
			}
			
			if (usingCredit) {
				// The credit share is based on what the coupon and balance left, so toggling
				// balance changes how much credit is used.
				double tmpRemain = toCents(Double.parseDouble(voucherInfo
						.getBankMoney())
						- couponPayAmount - balancePayAmount);
				if (creditAvaialable >= tmpRemain) {
					creditPayAmount = tmpRemain;
					if(creditPayAmount < 0 ){
						creditPayAmount = 0.0;
					}
				} else {
					creditPayAmount = creditAvaialable;
				}
			} else {
				creditPayAmount = 0.0d;
			}
			// Clamped at zero so a coupon and shares larger than the total never ask the channel
			// for a negative amount.
			channelPayAmount = toCents(Double.parseDouble(voucherInfo.getBankMoney())
					- couponPayAmount - balancePayAmount - creditPayAmount);
			
			if(channelPayAmount < 0 ){
				channelPayAmount = 0.0;
			}
			showCompositePayStatus();
		}
		
	}

	/**
	 * Rounds a share to whole cents, so that 100.1 - 30 is sent as 70.1 and not 70.09999999999999.
	 */
	private static double toCents(double amount) {
		// Math.round rounds halves up, so 0.125 becomes 12.5 cents, which rounds to 13 and returns
		// 0.13.
		return Math.round(amount * 100) / 100.0;
	}
}

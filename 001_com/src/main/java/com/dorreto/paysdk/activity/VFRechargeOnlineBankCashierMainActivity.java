/*
 * Builds a recharge screen from an amount field and a radio group of payment methods, which the
 * engine fills through updateActivity. Each radio button's id is its index in listBankListInfo,
 * and its tag is the bank code. The check listener maps the id back to selectBank, and the locally
 * saved bank decides the first check. The recharge button stays enabled only while the amount is
 * non-empty and selectBank is set. After a payment the engine can raise showPayStatusDialog; the
 * next onResume then asks the user whether the payment succeeded and sends the answer to the
 * engine as an event.
 */
package com.dorreto.paysdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.engine.DummyEngine;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.pay.weixin.WeiXinPayUtil;
import com.dorreto.paysdk.utils.OnlineBankLocalStorageUtils;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.view.VerticalImageSpan;
import com.solnorix.track.Tracker;

import java.math.BigDecimal;
import java.util.List;

/**
 * Recharge cashier. It loads payment methods into a radio group and preselects the last one used.
 * It then hands the chosen method and amount to the engine, or to the BRINETEC card list.
 */
public class VFRechargeOnlineBankCashierMainActivity extends EngineActivity implements
		View.OnClickListener {

	private String TAG = VFRechargeOnlineBankCashierMainActivity.class
			.getSimpleName();
	/* 收银台相关 */
	/**
	 * 收银台显示的总金额
	 */
	private TextView tvTotlalBalance;
	private EditText etAmount;
	private RelativeLayout rlSelectBankName;
	private RadioGroup rgBank;

	private Button btRecharge;

	/**
	 * Current payment method. The radio listener sets it from the list, and onActivityResult can
	 * also set it. jumpToOnlineBank refuses to proceed while it is null.
	 */
	private BankListItem selectBank = null;

	/**
	 * Methods delivered by the engine, in radio-button order: button id i refers to element i.
	 */
	private List<BankListItem> listBankListInfo;

	/**
	 * Set by an engine bundle and consumed by the next onResume, so the question dialog appears
	 * once per flag.
	 */
	private boolean showPayStatusDialog = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_recharge_online_bank_cashier_main);
		super.onCreate(savedInstanceState);
		Tracker.getInstance().trackEvent("wallet_recharge_v2", "enter");
	}

	@Override
	public void initWidget() {
		tvTotlalBalance = (TextView) findViewById(R.id.tv_account_balance);
		tvTotlalBalance.setText(SDKDataManager.getInstance()
				.getTotalBalance() + "元");

		rgBank = (RadioGroup) findViewById(R.id.rg_bank_select);

		btRecharge = (Button) findViewById(R.id.bt_recharge);
		btRecharge.setOnClickListener(this);
		btRecharge.setEnabled(false);

		initAmoutEditText();
		initRadioGroupCheckChange();
	}

	private void initAmoutEditText() {
		etAmount = (EditText) findViewById(R.id.et_amount);
		// Clears leading spaces or dots and a trailing space, and keeps at most two decimals.
		// Editing the Editable here makes the watcher run again, so each pass removes one
		// character until the text settles.
		etAmount.addTextChangedListener(new BaseTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Re-checks the button state on every keystroke, so emptying the field disables
				// recharge at once.
				enableJumpOnlineBankBtn();
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				String charText = s.toString();
				// 防止第一个字符为空字符或者“.”，比如说 “ .123”
				if (charText != null && charText.startsWith(" ")
						|| charText.startsWith(".")) {
					// Drops the first character. For example, ".5" becomes "5", and the repeated
					// call removes further leading characters one at a time.
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {
					// 小数点后面最多保留2位
					int posDot = charText.indexOf(".");
					// posDot 0 cannot reach here, because a leading dot is removed in the first
					// branch. For "12.345", posDot is 2 and 6-2-1 = 3 > 2, so delete(5,6) leaves
					// "12.34".
					if (posDot > 0) {
						if (charText.length() - posDot - 1 > 2) {
							s.delete(posDot + 3, posDot + 4);
						}
					}
				}
			}
		});
	}

	/**
	 * 充值按钮是否可点
	 * */
	private void enableJumpOnlineBankBtn() {

		// 有充值金额
		int nLen = etAmount.getText().length();
		// Both conditions are needed: text alone is not enough until a payment method has been
		// resolved.
		if (nLen > 0 && selectBank != null) {
			btRecharge.setEnabled(true);
		} else {
			btRecharge.setEnabled(false);
		}
	}

	private void getLatestRechargeBank() {
		// 从本地获取上次充值的银行信息
		selectBank = OnlineBankLocalStorageUtils.getLocalBank(this);
		if (selectBank != null) {
			tvBankName.setText(selectBank.getBankName());
		}
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// After a return from the payment flow, the dialog is shown unless the chosen method is
		// ALIPAY. The flag is cleared so that later resumes do not repeat it.
		if (showPayStatusDialog	&& !selectBank.getBankCode().equals("ALIPAY")) {
			showPayStatusDialog();
			showPayStatusDialog = false;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/*************************************** Engine通知事件 ******************************************************************/

	@Override
	public void updateActivity(Bundle param) {
		super.updateActivity(param);
		// The engine sends two kinds of bundle: a method-list result, or one that may carry
		// showPayStatusDialog. A bundle with neither closes the screen.
		if (param.getBoolean("listBankSuccess")) {

			listBankListInfo = param.getParcelableArrayList("listBankListInfo");

			if (listBankListInfo == null || listBankListInfo.isEmpty()) {

				// 收银台列表请求失败，出错提示
				String error = "充值方式加载失败，请稍后重试";
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				return;
			}

			// Clears earlier buttons so that a repeated list delivery does not duplicate entries.
			rgBank.removeAllViews();
			// 动态添加按钮到RadioGroup容器中
			final int count = listBankListInfo.size();
			for (int i = 0; i < count; i++) {
				RadioButton rb = new RadioButton(this);
				rb.setGravity(Gravity.CENTER_VERTICAL);
				
				Bitmap b = BitmapFactory.decodeResource(getResources(), checkoutDrawable(listBankListInfo.get(i).getBankCode()));
				ImageSpan imgSpan = new VerticalImageSpan(this, b);
				// The four-character placeholder is fully covered by the image span over 0..4, so
				// the icon appears in its place, followed by the bank name.
				SpannableString spanString = new SpannableString("icon");
				spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				rb.setText(spanString);
				rb.append("  "+listBankListInfo.get(i).getBankName());
				// A transparent drawable hides the standard radio circle. The choice indicator is
				// drawn on the right as a compound drawable instead.
				rb.setButtonDrawable(new ColorDrawable(0)); //去掉原有按钮
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				rb.setLayoutParams(params);
				rb.setBackgroundResource(R.drawable.bg_wallet_only_seletor);
				rb.setPadding( getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp20),
                        getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp5), 
                        getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp10),
                        getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp5));
				Drawable choiceDrawable = getResources().getDrawable(R.drawable.vf_sdk_choice_selector);
				// setCompoundDrawables uses the drawable's own bounds, so they must be set first
				// or the indicator has no size.
				choiceDrawable.setBounds(0, 0, choiceDrawable.getMinimumWidth(), choiceDrawable.getMinimumHeight());
				rb.setCompoundDrawables(null, null, choiceDrawable, null);
				// The bank code tag lets the saved bank be matched to a button below.
				rb.setTag(listBankListInfo.get(i).getBankCode());//增加银行code,方便后续逻辑处理
				// The id equals the list index, which the check listener relies on. The third
				// entry gets id 2 and resolves to listBankListInfo.get(2).
				rb.setId(i);

				rgBank.addView(rb);

			}
			// Preselects the bank saved by the last recharge if it is still offered, otherwise the
			// first entry. rgBank.check fires the check listener, which sets selectBank from the
			// list and refreshes the button.
			selectBank = OnlineBankLocalStorageUtils
					.getLocalBank(VFRechargeOnlineBankCashierMainActivity.this);
			if(selectBank != null) {
				// 默认选中上次充值的银行
				int n = rgBank.getChildCount();
				boolean found = false;
				for(int j=0 ;j < n; j++) {
					if(selectBank.getBankCode().equals(rgBank.getChildAt(j).getTag())) {
						int checkedRadioButtonId = rgBank.getChildAt(j).getId();
						rgBank.check(checkedRadioButtonId);
						found = true;
						break;
					}
				}
				if(!found){
					selectBank = listBankListInfo.get(0);
					rgBank.check(0);//找不到默认选中第一个
				}
			}else {
				selectBank = listBankListInfo.get(0);
				rgBank.check(0);//默认选中第一个
			}
			
		} else {
            if (param.containsKey("showPayStatusDialog")) {
                if (param.getBoolean("showPayStatusDialog")) {
                    // Only records the request; the dialog waits for onResume.
                    showPayStatusDialog = true;
                }
            } else {
                finish();
            }
		}
	}

	/**
	 * Clears the SDK running flag and closes with the reverse slide animation.
	 */
	public void ActionBack(View v) {
		finish();
		VFPaySdk.running = false;
		this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Any key, not only back, clears the running flag before default handling.
		VFPaySdk.running = false;
		return super.onKeyDown(keyCode, event);
	}

	/*********************************** 按钮点击事件 ********************************************/
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_recharge) {
			jumpToOnlineBank();
		}
	}

	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int QUERY_BANK_NAME = 100;
	/**
	 * Event code sent to the engine with the bank and amount bundle.
	 */
	public static final int JUMP_ONLINE_BANK_TASK_CODE = 200;

	private void selectBankNameClick() {
		Intent intent = new Intent(this,
				VFSelectOnlineBankBankNameActivity.class);
		startActivityForResult(intent, QUERY_BANK_NAME);

		this.overridePendingTransition(R.anim.vf_sdk_tran_next_in,
				R.anim.vf_sdk_tran_next_out);
	}
	
	/**
	 * Checks in order: a method is chosen, the amount is positive, the amount is within Utils'
	 * upper limit, and WeChat is available for WXPAY. A DummyEngine receives event 0 with no data.
	 * A real engine that has finished blocks the recharge. BRINETEC opens the card-list screen,
	 * and every other code goes to the engine. Both routes save the bank so the next list load
	 * preselects it.
	 */
	private void jumpToOnlineBank() {
		if (selectBank == null) {
			showShortToast("请选择支付方式!");
			return;
		}
		String strAmount = etAmount.getText().toString();
		// The button is enabled only with non-empty text, so strAmount has at least one character
		// here.
		BigDecimal amount =new BigDecimal(strAmount);
		
		BigDecimal zero = new BigDecimal(0); 
		
		// compareTo ignores scale, so "0.00" counts as zero and is rejected, where equals would
		// not match.
		if(amount.compareTo(zero) <= 0){
			showShortToast("请输入正确的充值金额!");
			return;
		}
		
		if (!Utils.checkMoneyOverHighestMoney(amount)) {
			showShortToast(R.string.vf_sdk_money_over_tip);
			return;
		}
		if("WXPAY".equals(selectBank.getBankCode()) &&!WeiXinPayUtil.isWXEnable(this)){
			showToast("请安装微信.",Toast.LENGTH_SHORT);
			return;
		}

		Engine engine = (Engine) getActivityListener();
		if (engine instanceof DummyEngine) {
			engine.onEvent(0, null);
		} else {
			if (engine.isFinishEnd()) {
				showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
				return;
			}

			if (selectBank.getBankCode().equals("BRINETEC")) {
				// 跳转eco支付
				OnlineBankLocalStorageUtils.saveToLocal(this, selectBank);
				Bundle bundle = new Bundle();
				bundle.putParcelable("bank_info", selectBank);
				bundle.putString("amount", strAmount);
				Intent intent = new Intent(this,
						VFBrineTecCardListApplyPayActivity.class);
				intent.putExtra("ecoBundle", bundle);
				startActivity(intent);
			} else {
				OnlineBankLocalStorageUtils.saveToLocal(this, selectBank);
				Bundle bundle = new Bundle();
				bundle.putParcelable("bank_info", selectBank);
				bundle.putString("amount", strAmount);
				getActivityListener().onEvent(JUMP_ONLINE_BANK_TASK_CODE,
						bundle);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK are ignored, which keeps the current selection.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case QUERY_BANK_NAME: {
				// The picker returns the chosen BankListItem under "bankInfo".
				selectBank = (BankListItem) data.getExtras()
						.getParcelable("bankInfo");
				tvBankName.setText(selectBank.getBankName());
				enableJumpOnlineBankBtn();
				break;
			}
			default:
				break;
			}
		}
	}

	private void initRadioGroupCheckChange() {

		rgBank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if(listBankListInfo != null) {
					// checkedId is a list index because of rb.setId(i). The null guard covers
					// checks made before any list has arrived.
					selectBank = listBankListInfo.get(checkedId);
				}
				enableJumpOnlineBankBtn();
			
				
			}
		});
	}

	private TextView tvBankName;

    /**
     * The dialog cannot be cancelled, so the user must choose. The positive button sends event 100
     * and the negative button sends 101 to the engine.
     */
    private void showPayStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setMessage("是否支付成功？");
        builder.setCancelable(false);
        builder.setPositiveButton("已支付成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivityListener().onEvent(100, null);
            }
        });
        builder.setNegativeButton("支付遇到问题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivityListener().onEvent(101, null);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
	/**
	 * Maps a bank code to its icon. Unknown codes fall back to the same generic bank icon as
	 * YEEPAY.
	 */
	private  int checkoutDrawable(String bankCode){
		
		if(bankCode.equals("BRINETEC")){
			return R.drawable.icon_wallet_safe;
		}else if(bankCode.equals("YEEPAY")){
			return R.drawable.icon_wallet_otherbank;
		}else if(bankCode.equals("WXPAY")){
			return R.drawable.icon_wallet_wechat;
		}else if(bankCode.equals("ALIPAY")){
			return R.drawable.icon_wallet_alipay;
		}else{
			return R.drawable.icon_wallet_otherbank;
		}
	}
}

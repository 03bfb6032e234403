/*
 * Runs the withdrawal form. It fills the card and withdrawable amount from the PaymentLimit in the
 * SDKDataManager singleton, lets the user switch card through VFSelectPaymentModeActivity, and
 * sends a VoucherInfo bundle to the engine listener under WithdrawCode. The engine drives the
 * screen through updateActivity, which either fills the limit info or shows a dialog asking the
 * user to add a bank card or set a payment password. Results from child screens and onRestart are
 * reported to the listener with the codes declared here. defaultCardInfo holds the selected card
 * and is read when the withdrawal is sent.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFShowDialog;

import java.math.BigDecimal;

/**
 * 提现界面
 */
public class VFWithdrawActivity extends EngineActivity {
    /**
     * 绑卡成功后, 返回到提现界面
     */
    public static final int BackToWithdrawBindCardCode = 204;

    /**
     * Sent from onRestart each time this screen returns to the front.
     */
    public static final int BackToWithdrawActiviy = 203;
    
    /**
     * Sent when the add-card screen comes back with RESULT_CANCELED.
     */
    public static final int AddWithdrawBindCardCancelledByUser = 206;
    
    /**
     * 引擎通知主Activity选择好提现卡
     */
    public static final int BindWithdrawBankCard = 202;

    /**
     * 用户取消了绑卡
     */
    public static final int WithdrawBindCardCancelledByUser = 205;


    public static final int WithdrawBindCardCode = 201;
    /**
     * Sent with the withdrawInfo bundle once a withdrawal passes all checks.
     */
    public static final int WithdrawCode = 200;

    /**
     * Request code for choosing a card; a RESULT_OK reply carries the chosen CardInfo under
     * "cardInfo".
     */
    private static final int REUEST_PAYMENT_MODE = 100;
    public static final int REQUEST_CODE_ADD_WITHDRAW_CARD = 10001;

    private LinearLayout layMoney;

    /**
     * 选择卡的布局
     */
    private LinearLayout laySelectCard;
    /**
     * 银行名称
     */
    private TextView tvBankName;
    /**
     * 尾号
     */
    private TextView tvCardNumber;
    /**
     * 可提现金额
     */
    private TextView tvMoney;
    private EditText etMoney;

    /**
     * 提现按钮
     */
    private Button btnWithdraw;
    /**
     * 默认选择的卡的信息
     */
    private CardInfo defaultCardInfo;

    private RelativeLayout laySelectPayment;

    /**
     * Set when the add-card screen opens; onResume then reloads the limit once and clears it.
     */
    public boolean isExcute = false;
    
    /**
     * Passed as the "flag" extra to the add-card screen.
     */
    private static final String FLAG = "0";
    
    
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.vf_sdk_activity_withdraw);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        layMoney = (LinearLayout) findViewById(R.id.layout_money);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvCardNumber = (TextView) findViewById(R.id.tv_bank_card_number);
        etMoney = (EditText) findViewById(R.id.et_money);
        etMoney.setHint("请输入提现金额");
        btnWithdraw = (Button) findViewById(R.id.btn_withdraw);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        laySelectPayment = (RelativeLayout) findViewById(R.id.layout_select_parment);
        laySelectCard = (LinearLayout) findViewById(R.id.layout_select_card);
        etMoney.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The withdraw button is enabled only while the amount field holds text.
                btnWithdraw.setEnabled(etMoney.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String charText = s.toString();
                if (charText != null && charText.startsWith(" ") || charText.startsWith(".")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                } else {

                    // Trims to two decimals: "8.999" has posDot 1 and three decimals, so index 4
                    // is deleted, leaving "8.99".
                    int posDot = charText.indexOf(".");
                    if (posDot > 0 && charText.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        laySelectPayment.setOnClickListener(new WithdrawListener());
        btnWithdraw.setOnClickListener(new WithdrawListener());
    }

    /** 请求子Engine开始第一个工作时，是否发送首次显示事件 */
    @Override
    protected boolean shouldPostActivityFirstShowEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked card replaces defaultCardInfo, so the next withdrawal uses its bankcard id and
        // the labels set here.
        if (resultCode == Activity.RESULT_OK && requestCode == REUEST_PAYMENT_MODE) {
            CardInfo cardInfo = (CardInfo)data.getExtras().getParcelable("cardInfo");
            tvBankName.setText(cardInfo.getBankName());
            tvCardNumber.setText("尾号" + Utils.formatCardNumber(cardInfo.getCardNo()));
            defaultCardInfo = cardInfo;
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_CODE_ADD_WITHDRAW_CARD) {
            // Before the cancel is reported, the current engine's context, when both engine and
            // context exist, is given this activity as its current activity.
            if (EngineFactory.getCurrentEngine() != null 
                    && EngineFactory.getCurrentEngine().getEngineContext() != null) {
                EngineFactory.getCurrentEngine().getEngineContext().setCurrentActivity(VFWithdrawActivity.this);
            }
            getActivityListener().onEvent(AddWithdrawBindCardCancelledByUser, null);
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        getActivityListener().onEvent(BackToWithdrawActiviy, null);
    }

    private void updateLimitInfo() {
        PaymentLimit paymentLimit = SDKDataManager.getInstance().getPaymentLimit();
        if (paymentLimit != null) {

            // With at least one trade card, the first becomes the default. With none, the card row
            // keeps its layout visibility and defaultCardInfo keeps any earlier value.
            if (paymentLimit.getTradeCardList() != null && paymentLimit.getTradeCardList().size() > 0) {
                // 有可提现银行卡
                laySelectCard.setVisibility(View.VISIBLE);
                defaultCardInfo = paymentLimit.getTradeCardList().get(0);
                tvBankName.setText(defaultCardInfo.getBankName());
                tvCardNumber.setText("尾号" + Utils.formatCardNumber(paymentLimit.getTradeCardList().get(0).getCardNo()));
            }
            layMoney.setVisibility(View.VISIBLE);

            // An empty limit shows "0.00"; WithdrawPayment treats it as 0 as well, so every
            // positive amount then gets the over-limit toast.
            if (TextUtils.isEmpty(paymentLimit.getWithdrawLimit())) {
                tvMoney.setText("0.00");
            } else {
                tvMoney.setText(paymentLimit.getWithdrawLimit());
            }
        }
    }

    // 根据传入的参数显示不同的界面
    @Override
    public void updateActivity(Bundle param) {
        super.updateActivity(param);
        if (param != null && param.getBoolean("alertToJumpNextActivity")) {
            String alertString = param.getString("alertString");
            // A positive flag leads to the add-card dialog. Zero, which getInt also returns when
            // the key is absent, takes the payment-password path.
            int flag = param.getInt("flag");
            if (flag > 0) { //添加银行卡
            	addBankCard(alertString);
            } else { //设置支付密码
				setPayPassword(param);
            }
        } else {
            updateLimitInfo();
        }

    }
    
	@Override
	protected void onResume() {
		super.onResume();
		if (isExcute) {
			updateLimitInfo();
			isExcute = false;
		}
	}


    public void ActionBack(View view) {
        finish();
        // Closes the screen with the back transition and clears VFPaySdk.running.
        VFPaySdk.running = false;
        VFWithdrawActivity.this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key clears VFPaySdk.running. The default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VFPaySdk.running = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    class WithdrawListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves both the card row and the withdraw button, branching on
            // view id; the chosen card comes back through onActivityResult.
            if (v.getId() == R.id.layout_select_parment) {
                intent = new Intent(VFWithdrawActivity.this, VFSelectPaymentModeActivity.class);
                startActivityForResult(intent, REUEST_PAYMENT_MODE);
            } else if (v.getId() == R.id.btn_withdraw) {
                WithdrawPayment();
            }
        }
    }

    /**
     * 提现操作
     */
    private void WithdrawPayment() {
        // Checks run in order: limit data present, amount positive, amount within the highest
        // allowed, amount at or below the withdraw limit; only then is the voucher built. With a
        // limit of "200.00", 200 is sent and 200.5 gets the over-limit toast.
        PaymentLimit paymentLimit = SDKDataManager.getInstance().getPaymentLimit();
        if (paymentLimit != null) {
            String strAmount = etMoney.getText().toString().trim();
            BigDecimal amount = new BigDecimal(strAmount);
            BigDecimal zero = new BigDecimal(0.0);
            // 可提现金额为空时按 0 处理，与界面显示一致
            String withdrawLimit = TextUtils.isEmpty(paymentLimit.getWithdrawLimit()) ? "0" : paymentLimit.getWithdrawLimit();
            if (amount.compareTo(zero) <= 0) {
                showShortToast("请输入正确的充值金额!");
            } else if (!Utils.checkMoneyOverHighestMoney(amount)) {
                showShortToast(R.string.vf_sdk_money_over_tip);
            } else if (amount.compareTo(new BigDecimal(withdrawLimit)) <= 0) {

                VoucherInfo withdrawInfo = new VoucherInfo();
                // Without a selected card, instid stays unset; the payment mode is still built as
                // the bank-name label followed by the card label in parentheses.
                if (defaultCardInfo != null) {
                    withdrawInfo.setInstid(defaultCardInfo.getBankcardId());
                }
                withdrawInfo.setBankMoney(etMoney.getText().toString().trim());
                withdrawInfo.setNote(null);
                withdrawInfo.setPaymentMode(tvBankName.getText().toString().trim() + "(" + tvCardNumber.getText().toString().trim() + ")");
                Bundle bundle = new Bundle();
                bundle.putParcelable("withdrawInfo", withdrawInfo);
                // 通知引擎进行下一步
                getActivityListener().onEvent(WithdrawCode, bundle);
            } else {
                showShortToast("提现金额不能大于可转出金额!");
            }
        } else {
            showShortToast("获取银行信息失败!");
        }

    }
    
    /**
     * Confirming opens the add-card screen for a result and sets isExcute so onResume reloads the
     * limit. Cancelling clears VFPaySdk.running and reports WithdrawBindCardCancelledByUser,
     * leaving this screen open.
     */
    private void addBankCard(String content) {
        final VFShowDialog dialog = new VFShowDialog(this);
        dialog.setContent(content);
        dialog.setOKText("添加银行卡");
        dialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {

            @Override
            public void onComplete(DialogInterface ddialog) {
                ddialog.dismiss();
                isExcute = true;
                intent = new Intent(VFWithdrawActivity.this, VFAddWithdrawBankCardActivity.class);
                intent.putExtra("flag", FLAG);
                startActivityForResult(intent, REQUEST_CODE_ADD_WITHDRAW_CARD);
                VFWithdrawActivity.this.overridePendingTransition(R.anim.vf_sdk_tran_next_in,
                        R.anim.vf_sdk_tran_next_out);
            }

            @Override
            public void onCancel(DialogInterface ddialog) {
                VFPaySdk.running = false;
                ddialog.dismiss();
                getActivityListener().onEvent(WithdrawBindCardCancelledByUser, null);
            }
        });
        dialog.show();
    }
}

/*
 * Collects a cardholder's name, ID number, bank card number and mobile number, checks them, copies
 * them into the VFPayParam held by SDKDataManager and hands control back to the Engine listener
 * with an event code. When the launching intent carries an 'ecoBundle' extra, the screen runs in
 * pay mode. In that mode amount, bank code and institution ID come from the bundle, the prompt and
 * warning views are hidden, and Next sends PayRequestCode with that bundle; otherwise Next sends
 * event 200 with a bundle built from the fields. A separate path fetches the user's bank cards
 * over HTTP and shows them as radio buttons whose ids are list indices, which the check listener
 * maps back to selectedCard. Destroying the screen reports SUBMIT_TASK_END to the listener.
 */
package com.dorreto.paysdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.BankCardList;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankCloseRechargeTaskImpl;
import com.dorreto.paysdk.utils.Utils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 认证卡 信息输入界面
 */
public class VFBrineTecApplyPayActivity extends EngineActivity {

    /**
     * 身份证号 输入框
     */
    private EditText etIDCard;
    /**
     * 手机号 输入框
     */
    private EditText etPhone;
    /**
     * 姓名 输入框
     */
    private EditText etName;
    /**
     * 银行卡号 输入框
     */
    private EditText etCardNumber;
    /**
     * 支付按钮
     */
    private Button payButton;
    /**
     * Filled by updateCardList; each child RadioButton's id equals its index in listCardListInfo.
     */
    private RadioGroup rgBank;
    /**
     * 选中的 银行卡
     */
    private CardInfo selectedCard = null;
    /**
     * 申请认证返回Code码
     */
    public static final int BackToRealNameTaskCode = 100;
    private static final int QUERY_REALNAME_BANK = 101;
    /**
     * 手机号码限制为 11位
     */
    private static final int MOBILE_LIENGTH = 10;
    /**
     * 银行卡号最短长度
     */
    private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;
    /**
     * Upper bound on the card number length after spaces are removed; with the minimum of 8 it
     * accepts 8 to 32 characters.
     */
    private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;
    private TextView tvWarning, tvTitle;
    private LinearLayout llPayPrompt;
    private final int SING_CHOICE_DIALOG = 1;
    // 银行卡列表
    private List<CardInfo> listCardListInfo;
    /**
     * 输入的 银行卡号
     */
    private String mCardNumber = "";
    /**
     * 输入的 姓名
     */
    private String mName = "";
    /**
     * 输入的 身份证号
     */
    private String mIDCard = "";
    /**
     * 输入的 手机号码
     */
    private String mPhoneNumber = "";
    /**
     * Used by jumpToOnlineBank when no ecoBundle was passed; onCreate overwrites amount, bankcode
     * and instId from the bundle when it is present.
     */
    private String amount = "0.01";
    private String bankcode = "PAYECOVERIFY";
    private String instId = "19";
    /**
     * Bank chosen on an earlier screen; it is only put into the online-bank bundle when non-null.
     */
    private BankListItem bank_info = null;
    public static final int PayRequestCode = 800;
    /**
     * Chooses the Next path: true sends PayRequestCode with ecoBundle, false sends event 200 with
     * a new bundle.
     */
    private boolean forPay = false;
    private VFPayParam mParam;
    /**
     * Extras bundle from the launching intent; it is forwarded unchanged to the listener in pay
     * mode.
     */
    private Bundle ecoBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SDKDataManager holds a param object, the card fields set later are written into
        // that same object; a new VFPayParam is only used when none exists.
        mParam = SDKDataManager.getInstance().getParam();
        if (mParam == null) {
            mParam = new VFPayParam();
        }
        // Pay mode: the values below are read from the 'ecoBundle' extra, and the views touched
        // here must already be bound by initWidget when super.onCreate returns.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ecoBundle = getIntent().getExtras().getBundle("ecoBundle");
            amount = ecoBundle.getString("amount");
            bank_info = ecoBundle.getParcelable("bank_info");
            instId = bank_info.getInstId();
            bankcode = bank_info.getBankCode();
            forPay = ecoBundle.getBoolean("forPay");
            // Pay mode hides the payment prompt and warning and relabels the button.
            llPayPrompt.setVisibility(View.GONE);
            tvWarning.setVisibility(View.GONE);
            tvTitle.setText(bank_info.getBankName());
            payButton.setText("支付");
        }
    }

    @Override
    public void initWidget() {
        setContentView(R.layout.vf_sdk_activity_brinetec_real_name);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);//银行卡
        etName = (EditText) findViewById(R.id.et_name);//姓名
        etIDCard = (EditText) findViewById(R.id.et_id_card);//身份证 省份证如果有X 字母需要小写
        etPhone = (EditText) findViewById(R.id.et_phone_number);//手机号码
        llPayPrompt = (LinearLayout) findViewById(R.id.ll_pay_prompt);
        tvWarning = (TextView) findViewById(R.id.withdraw_warning);
        payButton = (Button) findViewById(R.id.button_next);
        tvTitle = (TextView) findViewById(R.id.eco_title);
        rgBank = (RadioGroup) findViewById(R.id.rg_bank_select);
        // The listener is attached once here and reads listCardListInfo only when a button is
        // checked, so cards loaded later are still found.
        initRadioGroupCheckChange();
    }

    /**
     * RadioGroup 切换 事件响应 记录选中的银行卡
     */
    private void initRadioGroupCheckChange() {
        rgBank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listCardListInfo != null) {
                    // checkedId is the index set by rb.setId(i) in updateCardList; checking the
                    // third button gives checkedId 2 and selects listCardListInfo.get(2).
                    selectedCard = listCardListInfo.get(checkedId);
                }
            }
        });
    }

    @Override
    protected boolean shouldPostActivityFirstShowEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 下一步操作事件
     *
     * @param v 被点击的控件
     */
    public void ActionNext(View v) {
        //验证文本框输入 信息
        if (checkTextViewIsEmpty()) {
            // Only reached when every field passed validation, so mName, mIDCard, mCardNumber and
            // mPhoneNumber hold cleaned input.
            if (forPay) {
                jumpToPay();
            } else {
                jumpToOnlineBank();
            }
        }
    }

    /**
     * 返回按钮
     *
     * @param v 被点击的控件
     */
    public void ActionBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
            // The hardware back key is consumed and shows a prompt dialog instead of closing,
            // unlike ActionBack, which finishes directly.
            Utils.showPromptDialog(VFBrineTecApplyPayActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 储存 输入信息 必须满足以下条件
     *
     * @return true 验证 成功  false 验证失败 提示用户 信息
     */
    private boolean checkTextViewIsEmpty() {
        // Checks run in a fixed order (name, ID, card, phone) and stop at the first failure, each
        // with its own toast; result becomes true only when all of them pass.
        boolean result = false;
        // Spaces are removed anywhere in the card number, so '6222 0212' becomes '62220212' (8
        // characters) and meets the minimum length.
        mCardNumber = etCardNumber.getText().toString().trim().replace(" ", "");//银行卡
        mName = etName.getText().toString().trim();//姓名
        // Lowercasing turns a trailing X in the ID number into x before validation and storage.
        mIDCard = etIDCard.getText().toString().trim().toLowerCase();//身份证号
        mPhoneNumber = etPhone.getText().toString().trim();//手机号
        if (TextUtils.isEmpty(mName)) {
            showShortToast("请输入真实姓名!");
        } else if (!Utils.isCheckName(mName)) {
            showShortToast("请输入合法姓名!");
        } else if (TextUtils.isEmpty(mIDCard)) {
            showShortToast("请输入身份证号!");
        } else if (!TextUtils.isEmpty(Utils.IDCardValidate(mIDCard))) {

            // IDCardValidate returns an empty string for a valid ID and an error message
            // otherwise; that message is shown directly as the toast.
            Toast.makeText(VFBrineTecApplyPayActivity.this, Utils.IDCardValidate(mIDCard), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mCardNumber)) {
            showShortToast("请输入银行卡号!");
        } else if (mCardNumber.length() < MINIMUM_CREDIT_CARD_LENGTH || mCardNumber.length() > MAXIMUM_CREDIT_CARD_LENGTH) { // 验证银行卡号长度
            showShortToast("请输入正确的银行卡号!");
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showShortToast("请输入手机号!");
        } else if (etPhone.getText().toString().trim().length() != MOBILE_LIENGTH + 1) {//验证手机号是否 是11位数字
            showShortToast("请输入11位手机号码!");
        } else {
            result = true;
        }
        return result;

    }

    /**
     * 下一步操作 为在线银行
     */
    private void jumpToOnlineBank() {
        Engine engine = ((Engine) getActivityListener());
        // If the engine reports that the flow has already finished, the user is told to leave and
        // start again, and no event is sent.
        if (engine.isFinishEnd()) {
            showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
            return;
        }
        /**
         * 在线支付业务信息
         */
        Bundle bankBundle;
        // instId, amount and bankCode carry either the field defaults or the values taken from
        // ecoBundle.
        bankBundle = new Bundle();
        bankBundle.putString("instId", instId);
        bankBundle.putString("amount", amount);
        bankBundle.putString("bankCode", bankcode);
        if (bank_info != null) {
            bankBundle.putParcelable("bank_info", bank_info);
        }
        //设置卡信息
        mParam.setCardNo(mCardNumber);
        mParam.setPhoneNumber(mPhoneNumber);
        mParam.setIdNumber(mIDCard);
        mParam.setRealName(mName);

        // Any BrineTec extension left from an earlier attempt is cleared.
        mParam.setBrineTecExtension(null);

        // Event 200 hands control to the Engine for the online-bank step.
        getActivityListener().onEvent(200, bankBundle);
    }

    /**
     * 下一步操作为 支付操作
     */
    private void jumpToPay() {
        Engine engine = ((Engine) getActivityListener());

        if (engine.isFinishEnd()) {
            showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
            return;
        }
        //设置卡信息
        mParam.setCardNo(mCardNumber);
        mParam.setPhoneNumber(mPhoneNumber);
        mParam.setIdNumber(mIDCard);
        mParam.setRealName(mName);

        mParam.setBrineTecExtension(null);
        // Pay mode forwards the original ecoBundle instead of building a new bundle.
        getActivityListener().onEvent(PayRequestCode, ecoBundle);
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, so the listener learns that this screen has closed however
        // it ended.
        getActivityListener().onEvent(RechargeOnlineBankCloseRechargeTaskImpl.SUBMIT_TASK_END, null);
        super.onDestroy();
    }


    private void loadPayCardList() {
        // The progress indicator shown here is hidden again in each of the three callbacks.
        showProgress();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // Requests the card list for the user given by mParam's uid and token, with payAttribute
        // set to 'payment'.
        params.put("payAttribute", "payment");
        httpClient.post(VFBrineTecApplyPayActivity.this, Constants.VFQueryTradeBankCardList, params, new VFinResponseHandler<BankCardList>(BankCardList.class) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, BankCardList responseBean, JSONObject response) {
                hideProgress();
                // The returned list replaces listCardListInfo before the buttons are rebuilt,
                // which keeps button ids aligned with list indices.
                VFBrineTecApplyPayActivity.this.listCardListInfo = responseBean.getBankCardList();
                rgBank.setVisibility(View.VISIBLE);
                updateCardList();
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                hideProgress();
                // On error or failure the selector is hidden and listCardListInfo keeps its
                // previous value.
                rgBank.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                rgBank.setVisibility(View.GONE);
            }

        });
    }

    public void updateCardList() {
        // Old buttons are removed first, so repeated loads do not duplicate entries.
        rgBank.removeAllViews();
        int count = listCardListInfo.size();
        for (int i = 0; i < count; i++) {
            RadioButton rb = new RadioButton(VFBrineTecApplyPayActivity.this);
            String cardNo = listCardListInfo.get(i).getCardNo();
            // The label is the bank name plus the last four characters of the card number; card
            // '6222021234567890' shows the bank name followed by 7890.
            rb.setText(listCardListInfo.get(i).getBankName() + "尾号（" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
            // The default radio circle is replaced by a transparent drawable; the selector
            // drawable on the right side shows the checked state instead.
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only buttons after the first get a top margin, which spaces the items without adding
            // a gap above the list.
            if (i != 0)
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp5);
            rb.setLayoutParams(params);
            rb.setBackgroundResource(R.drawable.bg_wallet_only_seletor);
            rb.setPadding(getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp10), 0, getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp10), 0);
            Drawable drawable = getResources().getDrawable(R.drawable.vf_sdk_choice_selector);
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb.setCompoundDrawables(null, null, drawable, null);
            rb.setTag(listCardListInfo.get(i));
            // The id equals the list index; the check listener uses it to look up selectedCard.
            rb.setId(i);
            rgBank.addView(rb);
        }
    }
}

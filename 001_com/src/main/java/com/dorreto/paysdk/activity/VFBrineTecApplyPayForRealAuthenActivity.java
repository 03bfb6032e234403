/*
 * Collects a payer's real-name details (name, ID number, bank card number and phone), checks them,
 * and writes them into the shared VFPayParam before handing control to the engine through onEvent.
 * The "ecoBundle" extra supplies the amount, the bank (bank_info) and the forPay flag. forPay
 * chooses between raising PayRequestCode with ecoBundle itself and raising event 200 with a new
 * bundle built from instId, amount and bankCode. Neither path fires once the engine reports
 * isFinishEnd. Destroying the screen always posts SUBMIT_TASK_END to the same listener.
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

public class VFBrineTecApplyPayForRealAuthenActivity extends EngineActivity {

    public static final int BackToRealNameTaskCode = 100;
    /**
     * Event code that jumpToPay raises on the activity listener, together with the unchanged
     * ecoBundle.
     */
    public static final int PayRequestCode = 800;
    /**
     * Validation compares the phone against MOBILE_LIENGTH + 1, so a valid number has exactly 11
     * characters.
     */
    private static final int MOBILE_LIENGTH = 10;
    /**
     * The card-number bounds are inclusive and apply after all spaces are removed, so lengths 8
     * through 32 pass.
     */
    private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;
    private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;
    private static final int QUERY_REALNAME_BANK = 101;

    private final int SING_CHOICE_DIALOG = 1;
    private EditText etCardNumber;
    private EditText etName;
    private EditText etIDCard;
    private EditText etPhone;
    private LinearLayout llPayPrompt;
    private TextView tvWarning;
    private Button payButton;
    private TextView tvTitle;
    private String mCardNumber = "";
    private String mName = "";
    private String mIDCard = "";
    private String mPhoneNumber = "";
    /**
     * These defaults go into the event-200 bundle only when no extras arrived; otherwise onCreate
     * overwrites them from ecoBundle.
     */
    private String amount = "0.01";
    private String bankcode = "PAYECOVERIFY";
    private String instId = "19";
    private BankListItem bank_info = null;
    private RadioGroup rgBank;
    /**
     * Indexed by radio-button id, because updateCardList gives each button its list index as id.
     */
    private List<CardInfo> listCardListInfo;
    private Bundle ecoBundle;
    private CardInfo selectedCard = null;
    private boolean forPay = false;
    private VFPayParam mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the manager holds no parameters, a fresh VFPayParam is created and kept only in
        // this field.
        mParam = SDKDataManager.getInstance().getParam();
        if (mParam == null) {
            mParam = new VFPayParam();
        }

        // With extras present, ecoBundle and its bank_info must be non-null, and the views must
        // already be bound by initWidget, or the lines below throw.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ecoBundle = getIntent().getExtras().getBundle("ecoBundle");
            amount = ecoBundle.getString("amount");
            bank_info = ecoBundle.getParcelable("bank_info");
            instId = bank_info.getInstId();
            bankcode = bank_info.getBankCode();
            forPay = ecoBundle.getBoolean("forPay");
            // In this mode the prompt and warning are hidden, the title shows the bank name and
            // the button reads as a pay action.
            llPayPrompt.setVisibility(View.GONE);
            tvWarning.setVisibility(View.GONE);
            tvTitle.setText(bank_info.getBankName());
            payButton.setText("支付");
        }

    }

    @Override
    public void initWidget() {
        this.setContentView(R.layout.vf_sdk_activity_brinetec_real_name);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
        etName = (EditText) findViewById(R.id.et_name);
        etIDCard = (EditText) findViewById(R.id.et_id_card);
        etPhone = (EditText) findViewById(R.id.et_phone_number);
        llPayPrompt = (LinearLayout) findViewById(R.id.ll_pay_prompt);
        tvWarning = (TextView) findViewById(R.id.withdraw_warning);
        payButton = (Button) findViewById(R.id.button_next);
        tvTitle = (TextView) findViewById(R.id.eco_title);
        rgBank = (RadioGroup) findViewById(R.id.rg_bank_select);
        // Attached only after rgBank is bound, since the listener reads the radio group's checked
        // ids.
        initRadioGroupCheckChange();
    }

    /**
     * radiogroup 的change 事件
     */
    private void initRadioGroupCheckChange() {
        rgBank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listCardListInfo != null) {
                    // checkedId works as a list index because updateCardList set rb.setId(i) on
                    // each button.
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
     * 绑定支付
     */
    public void ActionNext(View v) {
        // Moves on only when every field passes validation; a failing field has already shown its
        // own toast.
        if (checkTextViewIsEmpty()) {
            if (forPay) {
                jumpToPay();
            } else {
                jumpToOnlineBank();
            }
        }
    }

    public void ActionBack(View v) {
        Utils.showPromptDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the prompt dialog, so this screen never closes
        // straight from the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.showPromptDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean checkTextViewIsEmpty() {
        boolean result = false;
        // Inputs are normalised before checking: spaces are stripped from the card number and the
        // ID is lowercased, so a trailing X check digit is stored as x.
        mCardNumber = etCardNumber.getText().toString().trim().replace(" ", "");
        mName = etName.getText().toString().trim();
        mIDCard = etIDCard.getText().toString().trim().toLowerCase();
        mPhoneNumber = etPhone.getText().toString().trim();
        // Fields are checked in order (name, ID, card, phone) and only the first failure is
        // reported; result stays false unless every branch is passed.
        if (TextUtils.isEmpty(mName)) {
            showShortToast("请输入真实姓名!");
        } else if (!Utils.isCheckName(mName)) {
            showShortToast("请输入合法姓名!");
        } else if (TextUtils.isEmpty(mIDCard)) {
            showShortToast("请输入身份证号!");
        } else if (!TextUtils.isEmpty(Utils.IDCardValidate(mIDCard))) {
            Toast.makeText(this, Utils.IDCardValidate(mIDCard), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mCardNumber)) {
            showShortToast("请输入银行卡号!");
        } else if ((mCardNumber.length() < MINIMUM_CREDIT_CARD_LENGTH)
                || (mCardNumber.length() > MAXIMUM_CREDIT_CARD_LENGTH)) {
            showShortToast("请输入正确的银行卡号!");
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showShortToast("请输入手机号!");
        } else if (etPhone.getText().toString().trim().length() != MOBILE_LIENGTH + 1) {
            showShortToast("请输入11位手机号码!");
        } else {
            result = true;
        }
        return result;
    }

    private void jumpToOnlineBank() {
        Engine engine = (Engine) getActivityListener();
        // Once the engine has finished, no event is sent and the user is told to leave and restart
        // the recharge.
        if (engine.isFinishEnd()) {
            showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
            return;
        }
        // Event 200 gets a fresh bundle that carries only the institution, amount, bank code and,
        // when present, bank_info.
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        bundle.putString("amount", amount);
        bundle.putString("bankCode", bankcode);
        if (bank_info != null) {
            bundle.putParcelable("bank_info", bank_info);
        }

        // The typed identity goes into mParam, and the BrineTec extension is cleared so that a card
        // chosen earlier is not sent with it.
        mParam.setCardNo(mCardNumber);
        mParam.setPhoneNumber(mPhoneNumber);
        mParam.setIdNumber(mIDCard);
        mParam.setRealName(mName);
        mParam.setBrineTecExtension(null);

        // mParam must be filled before this call, since the shared parameters are what the engine
        // reads along with the bundle.
        getActivityListener().onEvent(200, bundle);
    }

    private void jumpToPay() {
        Engine engine = (Engine) getActivityListener();
        if (engine.isFinishEnd()) {
            showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
            return;
        }

        // The validated fields from checkTextViewIsEmpty are copied into the shared parameters
        // before the pay event is raised.
        mParam.setCardNo(mCardNumber);
        mParam.setPhoneNumber(mPhoneNumber);
        mParam.setIdNumber(mIDCard);
        mParam.setRealName(mName);

        // Unlike jumpToOnlineBank, this leaves the BrineTec extension as it was and forwards the
        // original ecoBundle under PayRequestCode.
        getActivityListener().onEvent(PayRequestCode, ecoBundle);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so the listener learns that the recharge screen ended,
        // whatever path closed it.
        getActivityListener().onEvent(RechargeOnlineBankCloseRechargeTaskImpl.SUBMIT_TASK_END, null);
        super.onDestroy();
    }

    /*
     * 查询可用于支付的银行卡列表
     */
    private void loadPayCardList() {
        showProgress();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("payAttribute", "payment");//消费属性
        httpClient.post(this, Constants.VFQueryTradeBankCardList, params, new VFinResponseHandler<BankCardList>(
                BankCardList.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, BankCardList responseBean, JSONObject response) {
                hideProgress();
                listCardListInfo = responseBean.getBankCardList();

                rgBank.setVisibility(View.VISIBLE);
                updateCardList();
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                hideProgress();
                rgBank.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                rgBank.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Rebuilds the radio group from listCardListInfo and tags each button with its CardInfo, using
     * the list index as id.
     */
    public void updateCardList() {
        rgBank.removeAllViews();
        final int count = listCardListInfo.size();
        for (int i = 0; i < count; i++) {
            RadioButton rb = new RadioButton(this);
            String cardNo = listCardListInfo.get(i).getCardNo();
            // Each label is the bank name plus the card's last four digits, so every cardNo must
            // be at least 4 characters long.
            rb.setText(listCardListInfo.get(i).getBankName() + "尾号（"
                    + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
            // The default radio circle is hidden; the selection state shows through the background
            // selector and the right-hand choice drawable.
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // Only buttons after the first get a top margin, which spaces the rows without pushing
            // the first one down.
            if (i != 0) {
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp5);
            }
            rb.setLayoutParams(params);
            rb.setBackgroundResource(R.drawable.bg_wallet_only_seletor);
            rb.setPadding(getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp10), 0, getResources().getDimensionPixelSize(R.dimen.vf_sdk_margin_dp10), 0);
            Drawable drawable = getResources().getDrawable(R.drawable.vf_sdk_choice_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb.setCompoundDrawables(null, null, drawable, null);
            // The tag holds the CardInfo itself, and the id i is what onCheckedChanged uses to
            // look the card up again.
            rb.setTag(listCardListInfo.get(i));
            rb.setId(i);
            rgBank.addView(rb);
        }
    }

}

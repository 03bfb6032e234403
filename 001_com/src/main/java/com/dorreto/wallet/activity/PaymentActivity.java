/*
 * Runs a checkout screen that takes an order number, amount and payee from the launching intent,
 * refreshes the user's credit summary, and then starts the payment SDK by clicking the pay button
 * in code. init fills the fields via initData, then checkCreditInfo queries credit info, caches
 * the loan summary in DataManager and triggers onClick. onClick validates the three fields and
 * packs the user credentials, balances, coupon data, host values and scene values into the SDK
 * call. The SDK callback records RESULT_OK or RESULT_CANCELED and finishes, and the overridden
 * finish hands that code back to the caller. Separate helpers chain member account and detail
 * queries back into the same pay click, start a recharge, or open real-name verification.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFPaymentInfo;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AuthInfo;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.bean.LoanSummaryWrapper;
import com.dorreto.paysdk.bean.ResultStatus;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.account.VerifiedActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;

import org.apache.commons.lang.StringUtils;

/**
 * 付款
 */
public class PaymentActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Intent extra keys. The order number, amount, payee, source, credit flag and host sid/st keys
     * are read from the top-level extras. The coupon, scene and QR keys are read from the nested
     * bundle under KEY_EXTRAS, and several of them are reused as keys in the bundle passed to the
     * payment SDK.
     */
    public final static String KEY_VOUCHERID = "voucherId";
    public final static String KEY_MONEY = "money";
    public final static String KEY_PAYEE = "payee";
    public final static String KEY_SUPPORT_CREDIT_PAY = "supportCreditPay";
    public final static String KEY_EXTRAS = "extras";
    public final static String KEY_COUPON_PAYMENT_ONLY = "couponPaymentOnly";
    public final static String KEY_SOURCE = "source";
    public final static int CODE_REQUEST = 1001;
    public final static String KEY_COUPON_JSON = "couponJson";
    public final static String KEY_HOST_SID = "sid";
    public final static String KEY_HOST_ST = "st";

    public final static String KEY_PAYMENT_SCENE = "paymentScene";
    public final static String KEY_QR_ID = "qrId";

    /**
     * Copied from the launching intent in initData and forwarded unchanged into the SDK bundle in
     * onClick. Bundle.getLong leaves mHostSid at 0 when the extra is absent.
     */
    private String mCouponJson;
    private long mHostSid;
    private String mHostSt;
    /** 是否限定付款(只允许优惠券支付) **/
    private boolean mCouponPaymentOnly;
    private String mSource;

    private int mPaymentScene;// 支付场景
    private String mQrId;// 二维码ID

    private EditText etVoucherId;
    private EditText etMoney;
    private EditText etPayee;
    private Button btnPay;

    /**
     * Result reported to the caller by finish. It stays RESULT_CANCELED unless the SDK reports
     * success, so any other way of closing the screen returns cancelled.
     */
    private int resultCode = RESULT_CANCELED;

    /**
     * 是否支持信用支付
     */
    private boolean supportCreditPay = true;

    private boolean needContinuePay = false;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_payment, 3);
        getTitlebarView().setTitle("收银台");

        etVoucherId = (EditText) findViewById(R.id.et_voucherId);
        etMoney = (EditText) findViewById(R.id.et_money);
        etPayee = (EditText) findViewById(R.id.et_payee);

        btnPay = (Button) this.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);

        // initData must run before checkCreditInfo, because the credit query ends by clicking pay,
        // and onClick reads the fields and flags that initData sets.
        initData();

        checkCreditInfo();

    }

    /**
     * Prefills and locks the three inputs only when the order number, amount and payee extras are
     * all present. If any one is missing, all three stay editable and empty, and mSource stays
     * null. Values from the nested bundle keep their defaults (false, null, 0) when KEY_EXTRAS is
     * absent.
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(KEY_VOUCHERID) && b.containsKey(KEY_MONEY)
                    && b.containsKey(KEY_PAYEE)) {
                etVoucherId.setText(b.getString(KEY_VOUCHERID));
                etMoney.setText(b.getString(KEY_MONEY));
                etPayee.setText(b.getString(KEY_PAYEE));
                // 防止用户更改
                etVoucherId.setFocusable(false);
                etMoney.setFocusable(false);
                etPayee.setFocusable(false);

                mSource = b.getString(KEY_SOURCE);
            }
            // Credit pay is enabled by default, and only an explicit false in the intent turns it
            // off.
            if (b.containsKey(KEY_SUPPORT_CREDIT_PAY)) {
                supportCreditPay = b.getBoolean(KEY_SUPPORT_CREDIT_PAY);
            }

            mHostSid = b.getLong(KEY_HOST_SID);
            mHostSt = b.getString(KEY_HOST_ST);

            // 提取扩展字段
            Bundle extras = b.getBundle(KEY_EXTRAS);
            if (extras != null) {
                // 是否限定付款(只允许优惠券支付)
                mCouponPaymentOnly = extras.getBoolean(KEY_COUPON_PAYMENT_ONLY);

                // 优惠券数据
                mCouponJson = extras.getString(KEY_COUPON_JSON);

                mPaymentScene = extras.getInt(KEY_PAYMENT_SCENE);
                mQrId = extras.getString(KEY_QR_ID);
            }

        }

    }

    /**
     * Refreshes the cached loan summary before paying. Whether the query succeeds or not, the
     * callback dismisses the loading dialog and clicks pay. A failed query therefore only shows
     * its message, and payment still starts using whatever loan summary DataManager already held.
     */
    private void checkCreditInfo() {
        showLoadingDialog();

        VFPayParam mParam = new VFPayParam();
        // Without a logged-in user, the query goes out with no user id or token.
        if (DataManager.getInstance().getUserInfo(this) != null) {
            mParam.setUserId(DataManager.getInstance().getUserInfo(this)
                    .getUid());
            mParam.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        mParam.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_INFO.getQueryType());
        VFPaySdk.VFCreditInfo(this, mParam, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel vfRetModel) {
                dismissLoadingDialog();
                if (vfRetModel.getJsonResult() != null) {
                    LoanSummaryWrapper wrapper = JsonUtils
                            .jsonToObject(vfRetModel.getJsonResult()
                                    .toString(), LoanSummaryWrapper.class);
                    DataManager.getInstance().setLoanSummary(
                            PaymentActivity.this, wrapper.getLoanSummary());
                } else {
                    PaymentActivity.this
                            .showShortToast(vfRetModel.getMessage());
                }

                // Starts payment automatically. If a required field is empty, onClick only shows a
                // prompt, and the user must tap again.
                btnPay.performClick();
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                final String voucherId = etVoucherId.getText().toString()
                        .trim();
                String money = etMoney.getText().toString().trim();
                String payee = etPayee.getText().toString().trim();
                // Fields are checked in order: order number, then amount, then payee. The first
                // empty one shows its prompt and stops the click, so at most one prompt appears
                // per tap.
                if (TextUtils.isEmpty(voucherId)) {
                    this.showShortToast("请输入订单号!");
                    break;
                }
                if (TextUtils.isEmpty(money)) {
                    this.showShortToast("请输入金额!");
                    break;
                }
                if (TextUtils.isEmpty(payee)) {
                    this.showShortToast("请输入商户号!");
                    break;
                }

                UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
                VFPayParam param = new VFPayParam();
                // The encrypted ticket is attached only together with a known user. With no user,
                // the SDK receives no credentials at all.
                if (userInfo != null) {
                    Logger.d("userInfo: --->" + userInfo.toString());
                    param.setUserId(userInfo.getUid());
                    param.setToken(userInfo.getToken());
                    param.setEncryptTicket(DataManager.getInstance()
                            .getEncryptTicket(this));
                }
                param.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
                VFPaymentInfo payVouInfo = new VFPaymentInfo();
                payVouInfo.setVoucherId(voucherId);
                payVouInfo.setPayMoney(money);
                payVouInfo.setPayee(payee);
                payVouInfo.setSource(mSource);

                // Values for the SDK cashier display. credit_available carries the loan summary's
                // available amount only when credit pay is allowed, real-name status passes and a
                // summary is cached. In every other case it is the literal N/A.
                Bundle bundle = new Bundle();
                bundle.putString("balance_available", DataManager
                        .getInstance().getMemberDetail(this).getWalletBalance());
                // 支持信用支付且已实名认证时才提供信用额度
                if (supportCreditPay && isVerifyedRealName()) {
                    if (DataManager.getInstance().getLoanSummary(this) != null) {
                        bundle.putString("credit_available", DataManager
                                .getInstance().getLoanSummary(this)
                                .getAvailableCredit().getAmount());
                    } else {
                        bundle.putString("credit_available", "N/A");
                    }
                } else {
                    bundle.putString("credit_available", "N/A");
                }
                // The coupon JSON is added only when it is non-empty, while the host, coupon-only
                // flag, scene and QR values are always put, even as 0, false or null.
                if (!TextUtils.isEmpty(mCouponJson)) {
                    bundle.putString(KEY_COUPON_JSON, mCouponJson);
                }

                bundle.putLong(KEY_HOST_SID, mHostSid);
                bundle.putString(KEY_HOST_ST, mHostSt);
                bundle.putBoolean(KEY_COUPON_PAYMENT_ONLY, mCouponPaymentOnly);

                bundle.putInt(KEY_PAYMENT_SCENE, mPaymentScene);
                bundle.putString(KEY_QR_ID, mQrId);

                param.setPayVouInfo(payVouInfo);
                param.setIsOuterTradeNo(true);

                VFPaySdk.VFPayment(this, param, bundle, new VFPayListener() {
                    @Override
                    public void onFinished(VFSDKResultModel resultModel) {
                        // Both branches show the SDK message and close the screen; only the result
                        // code sent back through finish differs.
                        if (resultModel.getResultCode() == VFPayCodeEnum.OK
                                .getPayCode()) {
                            showShortToast(resultModel.getMessage());
                            resultCode = RESULT_OK;
                            finish();
                        } else {
                            showShortToast(resultModel.getMessage());
                            resultCode = RESULT_CANCELED;
                            finish();
                        }

                    }
                });

                break;
            default:
                break;
        }
    }

    // 判断是否已经认证通过
    private boolean isVerifyedRealName() {
        // Counts as verified only for PASS or CHECK_PASS. A null status, which occurs when no auth
        // details or name check are cached, gives false.
        ResultStatus result = getRealNameResult();
        return result == ResultStatus.PASS || result == ResultStatus.CHECK_PASS;
    }

    /**
     * 返回实名认证结果
     */
    private ResultStatus getRealNameResult() {
        // Stays null when DataManager holds no auth details, or when those details have no
        // name-verification entry.
        ResultStatus resultStatus = null;
        AuthInfoDetail authInfoDetail = DataManager.getInstance()
                .getAuthInfoDetail(this);
        if (authInfoDetail != null) {
            if (authInfoDetail.getNameVerify() != null) {
                AuthInfo nameVerify = authInfoDetail.getNameVerify();
                resultStatus = nameVerify.getResult();
            }
        }
        return resultStatus;
    }

    private void goRealName() {
        // INIT shows a prompt and stops without opening the verification screen. A rejected result
        // shows a failure prompt and still opens it. Any other status, including null, opens it
        // directly.
        final ResultStatus result = getRealNameResult();
        if (result == ResultStatus.INIT) {
            showShortToast(R.string.promt_verified_info_init);
            return;
        } else if (result == ResultStatus.AUDIT_REJECT
                || result == ResultStatus.CHECK_REJECT) {
            showShortToast(R.string.promt_verified_info_fail);
        }

        Intent intent = new Intent(this, VerifiedActivity.class);

        // Forwards the session token and the stored third-party token to the verification screen.
        UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
        String token = userInfo.getToken();
        String tk = SharedPreferenceUtil
                .getStringValueFromSP("third_party_token");
        intent.putExtra("token", token);
        intent.putExtra("third_part_token", tk);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // Every call to finish, whether from the SDK callback or elsewhere, passes the current
        // resultCode to the caller with no data intent.
        this.setResult(resultCode, null);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 充值
     */
    private void recharge() {
        // Starts an SDK recharge. The channel comes from the app config key recharge_channel and
        // must be a non-empty digit string; for example, "12" becomes the int 12. Otherwise a
        // configuration prompt is shown and no SDK call is made.
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(this)
                    .getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
        String strChannel = IApplication.getInstance()
                .getConfig("recharge_channel");

        if (TextUtils.isEmpty(strChannel) || !TextUtils.isDigitsOnly(strChannel)) {
            this.showShortToast("充值渠道配置不对，请联系供应商。");
            return;
        } else {
            Bundle b = new Bundle();

            b.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY,
                    Integer.valueOf(strChannel));
            // The SDK's data manager receives the member's total balance before the recharge
            // starts.
            SDKDataManager.getInstance().setTotalBalance(
                    DataManager.getInstance().getMemberDetail(this)
                            .getTotalBalance());
            VFPaySdk.VFRecharge(this, param, b, new VFPayListener() {
                @Override
                public void onFinished(VFSDKResultModel resultModel) {
                    // Only non-blank SDK messages are shown; a null result or a blank message is
                    // ignored.
                    if (resultModel != null
                            && !StringUtils.isBlank(resultModel.getMessage())) {
                        showShortToast(resultModel.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Chooses where the refresh chain starts. With no cached account it queries the account first,
     * which then queries details; with a cached account it goes straight to details. Either way, a
     * successful detail query ends by clicking pay.
     */
    private void refreshAccountAndPay() {
        AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(
                this);
        if (accountInfo == null) {
            // 查询会员账户
            queryMemberAccount();
        } else {
            // 查询会员账户详情
            queryMemberDetails();
        }
    }

    /**
     * 查询会员账户
     */
    private void queryMemberAccount() {
        // On success, the loading dialog opened here stays up through the chained detail query and
        // is dismissed there. On failure it is dismissed in this callback.
        showLoadingDialog();
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(this)
                    .getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(this, param, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel vfRetModel) {
                if (vfRetModel.getJsonResult() != null) {
                    AccountInfo accountInfo = JsonUtils.jsonToObject(
                            vfRetModel.getJsonResult().toString(),
                            AccountInfo.class);
                    DataManager.getInstance().setAccountInfo(
                            PaymentActivity.this, accountInfo);

                    // 查询会员账户详情
                    queryMemberDetails();
                } else {
                    dismissLoadingDialog();
                    PaymentActivity.this
                            .showShortToast(vfRetModel.getMessage());
                }
            }
        });

    }

    /**
     * 查询会员账户详情
     */
    private void queryMemberDetails() {

        VFPayParam mParam = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            mParam.setUserId(DataManager.getInstance().getUserInfo(this)
                    .getUid());
            mParam.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(this, mParam, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel vfRetModel) {
                // Closing the dialog first also closes the one left open by queryMemberAccount.
                dismissLoadingDialog();
                if (vfRetModel.getJsonResult() != null) {
                    MemberDetail memberDetail = JsonUtils.jsonToObject(
                            vfRetModel.getJsonResult().toString(),
                            MemberDetail.class);
                    DataManager.getInstance().setMemberDetail(
                            PaymentActivity.this, memberDetail);

                    // Stores the fresh member detail, whose wallet balance onClick reads, then
                    // retries the payment.
                    btnPay.performClick();
                } else {
                    dismissLoadingDialog();
                    PaymentActivity.this
                            .showShortToast(vfRetModel.getMessage());
                }
            }
        });
    }

}

/*
 * Submits a mixed-channel wallet payment and carries it through to a final result for the SDK's
 * task engine. startTaskDelegate reads the shared payment state from SDKDataManager, builds a
 * signed request that can combine balance, credit, coupon and one external channel, and posts it
 * to the apply-pay endpoint. A reply with no external amount finishes the task at once. Otherwise
 * handleChannelPay opens the selected channel (Alipay page, WeChat SDK, YeePay web page, BrineTec
 * plugin or online bank page), and the task later finishes through onEvent or the BrineTec
 * callback. Every outcome passes through extractResult, which stores a VFSDKResultModel, and
 * isSuccess, which isSucceed reports.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.httpclient.expand.QosApiReporter;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFOnlineBankActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineAlipayTransparentActivity;
import com.dorreto.paysdk.activity.YeePayWebActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.bean.Coupon;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.pay.weixin.WeiXinPayUtil;
import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.utils.RSAUtils;
import com.brinetec.android.plugin.BrinetecPluginPayCallBack;
import com.brinetec.android.plugin.BrinetecPluginPayIn;
import com.solnorix.track.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款(全渠道支付)
 */
public class PaymentAllTaskImpl extends AbstractTask {

    /**
     * 当前任务结束标示
     */
    public static int SUBMIT_TASK_END = 70001;

    /**
     * Written by every outcome path and returned by isSucceed. It starts false, so a path that
     * never sets it reports failure.
     */
    private boolean isSuccess;
    /**
     * Message for the direct success path, where no external channel was needed.
     */
    private final String PAY_SUCCESS = "支付成功!";

    /**
     * These fields are filled from SDKDataManager at the start of startTaskDelegate, and the
     * response callbacks and handleChannelPay read them later. They must not be used before the
     * task starts.
     */
    private PayVoucherInfo payVoucherInfo;
    private VoucherInfo voucherInfo;
    private Bundle infoBundle;
    private VFPayParam mParam;
    /**
     * Set by prepareQosReport and completed by doQosReport, so the plugin call's timing and
     * outcome are reported together.
     */
    private QosApiReporter.HttpReportData mReportData;
    private long mStartTimeMs = 0;

    public PaymentAllTaskImpl(EngineContext context) {
        super(context);
    }

    /**
     * Builds the request in a fixed order. First the encrypted amount, password and tickets, then
     * identity fields, then the optional balance and credit parts, the coupon list and the
     * external channel. It records the chosen ways in paywayBuilder for tracking, and last it
     * posts. The progress indicator shown here is hidden in each response callback.
     */
    @Override
    protected void startTaskDelegate() {
        mContext.getCurrentActivity().showProgress();

        infoBundle = SDKDataManager.getInstance().getInfoBundle();
        voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
        payVoucherInfo = SDKDataManager.getInstance().getPayVoucherInfo();
        mParam = SDKDataManager.getInstance().getParam();

        final HashMap<String, Object> trackerValues = new HashMap<String, Object>();
        trackerValues.put("task_name", "PaymentAllTask");

        StringBuilder paywayBuilder = new StringBuilder();
        VFEncryptData vfEncryptData = SDKDataManager.getInstance().getEncryptDataResult();
        VFinHttpClient client = VFinHttpClient.getInstance();
        SecurityRequestParams params = new SecurityRequestParams();
        params.putData1("payMoney", voucherInfo.getBankMoney());
        // The password goes only as the ciphertext from the stored encryption result, so that
        // result must exist before this task runs.
        params.putData1("payPassword", vfEncryptData.getCiphertext());// 安全数据加密
        params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
        params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());

        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("payee", voucherInfo.getPayee());
        params.put("voucherid", voucherInfo.getVoucherid());
        // The note is always sent, as an empty string when absent, so the key is present in every
        // request.
        if (!TextUtils.isEmpty(voucherInfo.getNote())) {
            params.put("note", voucherInfo.getNote());
        } else {
            params.put("note", "");
        }
        // Balance is sent only when it parses to a positive number. For example "12.5" adds
        // balance=12.5 and "Balance|", while "0", an empty string or a non-number such as "abc"
        // leaves both out without an error.
        String balancePayValue = infoBundle.getString("balancePayValue");
        if (!TextUtils.isEmpty(balancePayValue)) {
            try {
                if (Double.parseDouble(balancePayValue) > 0) {
                    params.put("balance", balancePayValue);
                    paywayBuilder.append("Balance|");
                }
            } catch (NumberFormatException e) {
            }

        }
        String creditPayValue = infoBundle.getString("creditPayValue");
        if (!TextUtils.isEmpty(creditPayValue)) {
            try {
                if (Double.parseDouble(creditPayValue) > 0) {
                    params.put("credit", creditPayValue);
                    paywayBuilder.append("Credit|");
                }
            } catch (NumberFormatException e) {
            }
        }

        // The coupon description is built only when a Coupon parcelable is present. It is attached
        // to the request only if couponPayValue is also positive.
        Coupon coupon = infoBundle.getParcelable("coupon");
        JSONObject couponPayDescJSON = null;
        if (coupon != null) {
            JSONObject object = new JSONObject();
            try {
                // The sid is read as a long and sent as text. A missing key yields "0" from
                // getLong's default.
                object.put("sid", String.valueOf(infoBundle.getLong("sid")));
                object.put("st", infoBundle.getString("st"));
                object.put("couponIds", coupon.getCouponId());
                object.put("outOrderId", voucherInfo.getVoucherid());
                // This is first set to the bank money. It is replaced below by the first product's
                // fee when product prices are given. For example, a fee of 20 becomes "20.0"
                // through String.valueOf(double).
                object.put("payTotalMoney", voucherInfo.getBankMoney());
                object.put("payCouponMoney", coupon.getPrice());
                object.put("scene", String.valueOf(infoBundle.getInt("paymentScene")));
                object.put("picId", infoBundle.getString("qrId"));

                String productPriceJson = infoBundle.getString("productPriceJson");

                if (!TextUtils.isEmpty(productPriceJson)) {
                    JSONArray productArray = new JSONArray(productPriceJson);

                    // 只取第一个商品
                    if (productArray.length() > 0) {
                        JSONObject productObject = productArray.getJSONObject(0);

                        JSONObject itemObject = new JSONObject();
                        itemObject.put("pid", String.valueOf(productObject.getLong("pid")));
                        itemObject.put("tprice", String.valueOf(productObject.getDouble("fee"))); // 商品金额
                        itemObject.put("cprice", String.valueOf(coupon.getPrice())); // 优惠
                        itemObject.put("cid", coupon.getCouponId()); // 红包id

                        JSONArray array = new JSONArray();
                        array.put(itemObject);

                        JSONObject extendObject = new JSONObject();
                        extendObject.put("priceInfo", array);

                        // The extend block is stored as a JSON string inside the object, not as a
                        // nested object.
                        object.put("extend", extendObject.toString());

                        // 如果是优惠后的金额 应该这样填写
                        object.put("payTotalMoney", String.valueOf(productObject.getDouble("fee")));
                    }
                }

            } catch (JSONException e) {
                // On a JSON error the object keeps the fields already put, and it is still used as
                // the coupon description below.
                e.printStackTrace();
            }

            couponPayDescJSON = object;

            paywayBuilder.append("Coupon|");
        }

        String couponPayValue = infoBundle.getString("couponPayValue");
        JSONObject couponPayJSON = null;
        // Unlike balance and credit, this value is parsed without an empty check or a catch. The
        // bundle must therefore hold a numeric couponPayValue, or startTaskDelegate throws before
        // posting.
        if (Double.parseDouble(couponPayValue) > 0) {
            if (coupon != null) {
                try {
                    couponPayJSON = new JSONObject();
                    couponPayJSON.put("amt", infoBundle.getString("couponPayValue"));
                    couponPayJSON.put("bankCode", infoBundle.getString("couponBankCode"));
                    // Fixed attributes sent with each coupon payment entry. Only the amount, bank
                    // code and description vary.
                    couponPayJSON.put("companyOrPersonal", "B");
                    couponPayJSON.put("dbcr", "DC");
                    couponPayJSON.put("desc", couponPayDescJSON);
                } catch (Exception e) {
                }
            }
        }

        JSONArray jsonArray = new JSONArray();
        if (couponPayJSON != null) {
            try {
                jsonArray.put(couponPayJSON);
            } catch (Exception e) {
            }
        }
        // extPayList is always sent. It is "[]" when there is no coupon entry and a one-element
        // array otherwise.
        params.put("extPayList", jsonArray.toString());

        final String extPayValue = infoBundle.getString("extPayValue");
        // A positive external amount means part of the payment goes through a separate channel. In
        // that case the bundle must hold an extPayChannel item, because its bank code and inst id
        // are read right away.
        if (Double.parseDouble(extPayValue) > 0) {
            params.put("bankMoney", extPayValue);

            BankListItem selectedBank = infoBundle.getParcelable("extPayChannel");
            params.put("instid", selectedBank.getInstId());

            // Each bank code maps to a tracking label, and any unlisted code counts as "Bank|".
            // With balance 5 and Alipay for the rest, pay_way becomes "Balance|Alipay|".
            if (selectedBank.getBankCode().equals("BRINETEC")) {
                paywayBuilder.append("BrineTec|");
            } else if (selectedBank.getBankCode().equals("ALIPAY")) {
                paywayBuilder.append("Alipay|");
            } else if (selectedBank.getBankCode().equals("WXPAY")) {
                paywayBuilder.append("Weixin|");
            } else if (selectedBank.getBankCode().equals("YEEPAY")) {
                paywayBuilder.append("YeePay|");
            }else {
                paywayBuilder.append("Bank|");
            }

            // BrineTec 支付上送的ext字段
            if (selectedBank.getBankCode().equals("BRINETEC")) {
                JSONObject jo = new JSONObject();
                String brineTecExtString = null;
                try {
                    // Without a caller-supplied extension, the cardholder name, ID number, card
                    // number and phone are each encrypted with the embedded public key and
                    // Base64-encoded. These four values must then be non-null, because getBytes is
                    // called on each one.
                    if (mParam.getBrineTecExtension() == null) {
                        jo.put("bankCardName", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getRealName()
                                        .getBytes("UTF-8"),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB")));
                        jo.put("bankCardIcNo", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getIdNumber()
                                        .getBytes("UTF-8"),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB")));
                        jo.put("bankCardNo", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getCardNo()
                                        .getBytes("UTF-8"),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB")));
                        jo.put("bankCardMobile", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam
                                                .getPhoneNumber().getBytes("UTF-8"),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB")));
                        brineTecExtString = jo.toString();
                    } else {
                        // With an extension given, only its "extention" value is forwarded. The
                        // other keys of that JSON are dropped.
                        String tmpString = mParam.getBrineTecExtension();
                        JSONObject tmpJsonObj = new JSONObject(tmpString);
                        // The extension's "extention" field arrives HTML-escaped. For example,
                        // {&quot;a&quot;:1} becomes {"a":1} before being sent as ext.
                        brineTecExtString = tmpJsonObj.getString("extention").replace("&quot;", "\"");
                    }
                } catch (Exception e) {
                }

                // Any exception while building the BrineTec data leaves the string null, so the
                // request goes without an ext field instead of failing.
                if (brineTecExtString != null) {
                    params.put("ext", brineTecExtString);
                }
            }

            // 添加微信支付参数 appId
            if (selectedBank.getBankCode().equals("WXPAY")) {
                JSONObject jo = new JSONObject();
                String payWXExtString = null;
                try {
                    // WeChat's ext carries only the app id, looked up from the application
                    // context. Like BrineTec's, it is left out if building it throws.
                    jo.put("appId", WeiXinPayUtil.getWeiXinAppId(mContext.getApplicationContext()));
                    payWXExtString = jo.toString();
                } catch (Exception e) {
                }
                if (payWXExtString != null) {
                    params.put("ext", payWXExtString);
                }
            }
        }

        trackerValues.put("pay_way", paywayBuilder.toString());

        // The handler maps the reply onto ApplyResultInfo. Exactly one of the three callbacks
        // below ends this request cycle.
        client.post(mContext.getApplicationContext(), Constants.VFApplyPay, params,
                new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {

                    // Reuses the extPayValue captured above to choose between the two paths. With
                    // an external part, the task is not finished here: handleChannelPay hands off
                    // to the channel, and a later event or plugin callback finishes it.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean,
                                          JSONObject response) {
                        mContext.getCurrentActivity().hideProgress();
                        /**
                         * Tracker onSuccess
                         */
                        Tracker.getInstance().trackEvent("wallet_pay_v2", "success", trackerValues);

                        if (Double.parseDouble(extPayValue) > 0) {
                            handleChannelPay(responseBean, response);

                        } else {
                            isSuccess = true;
                            extractResult(VFPayCodeEnum.OK.getPayCode(), PAY_SUCCESS, voucherInfo.getVoucherid());
                            taskListener.taskFinished(PaymentAllTaskImpl.this);
                            EngineFactory.getCurrentEngine().finishAllActivity();
                        }

                    }

                    // A server-reported error keeps the server's own code and message as the
                    // result. It then moves the engine's mark back, with the call repeated, before
                    // the failure is tracked.
                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        mContext.getCurrentActivity().hideProgress();
                        isSuccess = false;
                        extractResult(error.getCode(), error.getMessage(), voucherInfo.getVoucherid());
                        taskListener.taskFinished(PaymentAllTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();

                        /**
                         * Tracker onFail
                         */
                        Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", trackerValues);
                    }

                    // A transport failure has no server order, so the order id is null and the
                    // message comes from the HTTP status and the throwable.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        mContext.getCurrentActivity().hideProgress();
                        isSuccess = false;
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                HttpFailureUtils.returnFailureInfo(statusCode, throwable), null);
                        taskListener.taskFinished(PaymentAllTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();

                        /**
                         * Tracker onFail
                         */
                        Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", trackerValues);
                    }
                });
    }

    /**
     * Handles events sent back by channel activities. Code 100 is treated as success and code 101
     * as failure, and both close every SDK activity. SUBMIT_TASK_END marks success without writing
     * a new result, so the last stored result stays.
     */
    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        if (eventCode == 100) {
            isSuccess = true;
            extractResult(VFPayCodeEnum.OK.getPayCode(), "支付成功", null);
            taskListener.taskFinished(this);
            EngineFactory.getCurrentEngine().finishAllActivity();
            return;
        }

        if (eventCode == 101) {
            isSuccess = false;
            extractResult(0, "支付失败", null);
            taskListener.taskFinished(this);
            EngineFactory.getCurrentEngine().finishAllActivity();
            return;
        }

        // SUBMIT_TASK_END only finishes the task. It neither closes activities nor calls
        // extractResult.
        if (eventCode == SUBMIT_TASK_END) {
            isSuccess = true;
            taskListener.taskFinished(this);
        }
    }

    /**
     * Reports the flag last written by a response callback, onEvent or the BrineTec callback.
     */
    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

    /**
     * The BrineTec callback may call this twice. The later call carries the final outcome.
     */
    private void extractResult(int code, String message, String orderId) {
        VFSDKResultModel result = new VFSDKResultModel();
        result.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
        result.setResultCode(code);
        result.setMessage(message);
        result.setOrderId(orderId);
        setResultData(result);
    }

    /**
     * Routes to the channel by the selected bank code, then passes the status-dialog flag to the
     * current activity through updateActivity. url comes from the parsed bean. reqString is the
     * raw bankFormUrl from the JSON, or "" when missing, and only the BrineTec and PAYECOVERIFY
     * path uses it.
     */
    private void handleChannelPay(ApplyResultInfo responseBean, JSONObject response) {
        String url = responseBean.getBankFormUrl();

        Bundle bundle = new Bundle();
        String reqString = response.optString("bankFormUrl", "");
        BankListItem selectedBank = infoBundle.getParcelable("extPayChannel");
        String backCode = selectedBank.getBankCode();
        if ("ALIPAY".equals(backCode)) {
            Intent intent = new Intent(mContext.getCurrentContext(), VFRechargeOnlineAlipayTransparentActivity.class);
            intent.putExtra("url", url);
            mContext.getCurrentActivity().startActivity(intent);
            // The status dialog flag is true for Alipay, WeChat and online bank, and false for
            // YeePay. BrineTec leaves the bundle empty.
            bundle.putBoolean("showPayStatusDialog", true);
        } else if ("WXPAY".equals(backCode)) {
            // WeChat must be initialised with the current activity before sendTencentPay. The bank
            // form URL is expected to hold the WeChat order JSON here, not a web address.
            WeiXinPayUtil.init(mContext.getCurrentActivity());
            JSONObject data = createWeiXinOrderData(url);
            if (data != null)
                try {
                    WeiXinPayUtil.sendTencentPay(data, mContext.getCurrentActivity());
                } catch (JSONException e) {
                    weiXinPayError();
                    e.printStackTrace();
                }
            else {
                weiXinPayError();
            }
            bundle.putBoolean("showPayStatusDialog", true);
        } else if ("YEEPAY".equals(backCode)) {
            Intent intent = new Intent(mContext.getCurrentActivity(), YeePayWebActivity.class);
            intent.putExtra("url", url);
            mContext.getCurrentActivity().startActivity(intent);
            bundle.putBoolean("showPayStatusDialog", false);
        } else if ("PAYECOVERIFY".equals(backCode) || "BRINETEC".equals(backCode)) {
            doBrinetecPay(reqString);
        } else {
            // Any other bank code opens the online bank page with the jump URL and inst id, using
            // the SDK's forward transition.
            Intent intent = new Intent(mContext.getCurrentActivity(), VFOnlineBankActivity.class);
            intent.putExtra("jump_url", url);
            intent.putExtra("instid", selectedBank.getInstId());
            mContext.getCurrentActivity().startActivity(intent);
            mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in,
                    R.anim.vf_sdk_tran_next_out);
            bundle.putBoolean("showPayStatusDialog", true);
        }
        mContext.getCurrentActivity().updateActivity(bundle);

    }

    /**
     * Parses the channel string as JSON. It returns null when parsing fails, and handleChannelPay
     * takes that as a WeChat data error.
     */
    private JSONObject createWeiXinOrderData(String data) {
        JSONObject tencentData = null;
        try {
            tencentData = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return tencentData;
        }

        return tencentData;
    }

    /**
     * Shows a short toast, then sends code 101 to the activity listener, the same code onEvent
     * treats as payment failure.
     */
    private void weiXinPayError() {
        Toast.makeText(mContext.getCurrentActivity(), "微信支付失败,数据错误", Toast.LENGTH_SHORT).show();
        mContext.getCurrentActivity().getActivityListener().onEvent(101, null);
    }

    /**
     * Must run before doQosReport, because that method writes into mReportData without creating
     * it. It starts the clock and tags the report with a fresh random UUID.
     */
    private void prepareQosReport(Map<String, Object> params) {
        mReportData = new QosApiReporter.HttpReportData();
        mReportData.setUrl("http://brinetec/pay.do");
        mReportData.param = params.toString();
        mStartTimeMs = System.currentTimeMillis();
        mReportData.uuid = UUID.randomUUID().toString();
    }

    /**
     * The status is always 200 because the plugin returned. The outcome goes in the error code and
     * message, and the time is the milliseconds since prepareQosReport.
     */
    private void doQosReport(String errCode, String errMsg) {
        mReportData.httpStatusCode = 200;
        mReportData.errorCode = errCode;
        mReportData.errorMsg = errMsg;
        mReportData.throwable = null;
        mReportData.time = System.currentTimeMillis() - mStartTimeMs;
        QosApiReporter.getInstance().report(mReportData);
    }

    /**
     * Calls the BrineTec plugin with the raw bank form string and reports the call's timing. The
     * callback then writes the final result, finishes the task and closes every SDK activity,
     * whatever the outcome.
     */
    private void doBrinetecPay(String upPayReqString) {
        Map<String, Object> params = new HashMap<String, Object>();
        // "01" is sent only for the production server environment. Every other environment sends
        // "00".
        params.put("Environment",
                ServerEnvProvider.getInstance().getServerEnv() == ServerEnvProvider.ServerEnv.PRO ? "01" : "00");
        params.put("upPay.Req", upPayReqString);
        // 注意，thePackageName必须填写，才能正常返回，请填写本APP的包名
        params.put("thePackageName", "com.dorreto.paysdk");

        prepareQosReport(params);
        BrinetecPluginPayIn.doPay(mContext.getCurrentActivity(), params, new BrinetecPluginPayCallBack() {
            @Override
            @SuppressLint("ShowToast")
            public void callBack(String retCode, String errorCode, String errorMsg) {
                // Reported before any parsing, so the QoS record gets the plugin's raw error code
                // even when the result handling below fails.
                doQosReport(errorCode, errorMsg);
                // A null errorCode first records success, which stands unless retCode says
                // otherwise. A respCode of W101 turns it into a cancel, and an unparsable retCode
                // turns it into a failure. Any other respCode keeps the success.
                if (errorCode == null) {
                    isSuccess = true;
                    extractResult(VFPayCodeEnum.OK.getPayCode(), "操作成功", voucherInfo.getVoucherid());
                    if (retCode != null) {
                        // 尝试解析返回码
                        try {
                            JSONObject obj;
                            obj = new JSONObject(retCode);
                            String respCode = obj.getString("respCode");
                            String respDesc = obj.getString("respDesc");
                            if (respCode.equals("W101")) {
                                isSuccess = false;
                                extractResult(0, "支付取消", voucherInfo.getVoucherid());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 解析失败
                            isSuccess = false;
                            extractResult(0, "操作失败", voucherInfo.getVoucherid());
                        }
                    }
                } else {// 操作失败，提示错误码及错误描述
                    mContext.getCurrentActivity().showLongToast(
                            String.format("发生异常，错误码：%s，错误描述：%s", errorCode, errorMsg));
                    // On a plugin error the message is the respDesc from retCode when present. If
                    // retCode is null, unparsable or has an empty respDesc, the message falls back
                    // to the generic failure text.
                    if (retCode != null) {
                        // 尝试解析返回码
                        try {
                            JSONObject obj = new JSONObject(retCode);
                            String respCode = obj.getString("respCode");
                            String respDesc = obj.getString("respDesc");
                            extractResult(0, TextUtils.isEmpty(respDesc) ? "操作失败" : respDesc, voucherInfo.getVoucherid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 解析失败
                            extractResult(0, "操作失败", voucherInfo.getVoucherid());
                        }
                    } else {
                        // 返回码为空
                        extractResult(0, "操作失败", voucherInfo.getVoucherid());
                    }
                }

                // Reached on every callback path, so the task always ends here and all SDK
                // activities close after a plugin call.
                taskListener.taskFinished(PaymentAllTaskImpl.this);
                EngineFactory.getCurrentEngine().finishAllActivity();
            }
        });
    }
}

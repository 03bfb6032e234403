/*
 * Asks for an SMS verification code and passes it to the activity listener under SendSmsConfirm as
 * "msgCode". initWidget shows the phone label, wires the buttons and starts a 60-second resend
 * countdown. Resend clears the field, posts uid, token and the stored ticket to an endpoint chosen
 * by trade type, and saves the returned ApplyResultInfo in SDKDataManager. A Timer drives the
 * countdown on a background thread and updates the button through runOnUiThread. The timer is
 * cancelled when a countdown restarts and in onDestroy.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * describe:短信验证
 * 
 */

public class VFSmsVerificationActivity extends EngineActivity {
    /**
     * Event code 107, sent with the entered code.
     */
    public static final int SendSmsConfirm = 107;

    private TextView tvPhoneLable;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnSubmit;
    /**
     * Drives the once-a-second resend countdown; it is replaced on each restart.
     */
    private Timer mTimer;
    /**
     * Seconds left before resend is allowed. The timer thread decrements it and the UI runnables
     * read it.
     */
    private int mResidueTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vf_sdk_activity_sms_verification);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        tvPhoneLable = (TextView) findViewById(R.id.tv_phone_lable);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        String mobile = SDKDataManager.getInstance().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // The number is shown as formatted by Utils.changePhone, and the label drops it when
            // no mobile is stored.
            tvPhoneLable.setText("请输入手机" + Utils.changePhone(mobile) + "收到的短信验证码");
        } else {
            tvPhoneLable.setText("请输入手机收到的短信验证码");
        }

        etCode.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables Submit; the minimum length is checked only on submit.
                int textLength = etCode.getText().length();
                btnSubmit.setEnabled(textLength > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String charText = s.toString();
                // One leading space, or else one trailing space, is removed per call. The deletion
                // triggers the watcher again, so repeated spaces go one at a time: "  12" becomes
                // "12" in two passes.
                if (charText != null && charText.startsWith(" ")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });

        btnGetCode.setOnClickListener(new VerifyListener());
        btnSubmit.setOnClickListener(new VerifyListener());
        // This only starts the countdown; no SMS request is sent from here.
        requestCode();
    }

    private void requestCode() {
        // Submit stays disabled until the code field changes, and resend until the countdown ends.
        btnSubmit.setEnabled(false);
        btnGetCode.setEnabled(false);
        // restart the countdown instead of running two timers at once
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Each countdown starts from a full 60 seconds.
        mResidueTime = 60;
        mTimer = new Timer();
        // Zero delay and a 1000 ms period: the first run at once turns 60 into 59, so the button
        // shows 59 straight away, and the run about 59 seconds later reaches 0.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --mResidueTime;
                if (mResidueTime == 0) { // 停止重发短信倒计时
                    // Resets the counter and stops this timer, so nothing runs after the button is
                    // re-enabled.
                    mResidueTime = 60;
                    mTimer.cancel();
                    // TimerTask runs off the main thread, so view changes are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnGetCode.setTextColor(getResources().getColor(R.color.vf_sdk_black));
                            btnGetCode.setText("重新获取");
                            btnGetCode.setEnabled(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnGetCode.setTextColor(getResources().getColor(
                                    R.color.vf_sdk_text_hint_color));
                            // Shows the remaining seconds as the runnable reads them, in a hint
                            // colour while resend is blocked.
                            btnGetCode.setText(mResidueTime + "秒后重发");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    public void ActionBack(View v) {
        // Back asks for confirmation through a shared prompt instead of closing at once.
        Utils.showPromptDialog(this);
    }

    /**
     * Posts to the given resend endpoint. The ticket comes from the last stored ApplyResultInfo,
     * and an empty string is sent when that ticket is null or empty.
     */
    private void resendSms(String url) {
        showProgress();
        VFPayParam mParam = SDKDataManager.getInstance().getParam();
        ApplyResultInfo applyResultInfo = SDKDataManager.getInstance().getApplyInfo();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        if (!TextUtils.isEmpty(applyResultInfo.getTicket())) {
            params.put("ticket", applyResultInfo.getTicket());
        } else {
            params.put("ticket", "");
        }
        httpClient.post(this, url, params,
                new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ApplyResultInfo responseBean, JSONObject response) {
                        hideProgress();

                        if (responseBean != null) {
                            // Replacing the stored apply info means the next resend or confirm
                            // uses the newly returned ticket.
                            SDKDataManager.getInstance().setApplyInfo(responseBean);
                        } else {
                            showShortToast("获取短信验证码失败!");
                        }
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        hideProgress();
                        showShortToast(error.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        hideProgress();
                        HttpFailureUtils.handleFailureInfo(VFSmsVerificationActivity.this,
                                statusCode, throwable);
                    }
                });
    }

    /**
     * Same request and handling as resendSms, but always to the real-name endpoint.
     */
    private void resentRealNameSms() {
        showProgress();
        VFPayParam mParam = SDKDataManager.getInstance().getParam();
        ApplyResultInfo applyResultInfo = SDKDataManager.getInstance().getApplyInfo();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        if (!TextUtils.isEmpty(applyResultInfo.getTicket())) {
            params.put("ticket", applyResultInfo.getTicket());
        } else {
            params.put("ticket", "");
        }
        httpClient.post(this, Constants.VFResentRealNameSms, params,
                new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ApplyResultInfo responseBean, JSONObject response) {
                        hideProgress();
                        if (responseBean != null) {
                            SDKDataManager.getInstance().setApplyInfo(responseBean);
                        } else {
                            showShortToast("获取短信验证码失败!");
                        }
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        hideProgress();
                        showShortToast(error.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        hideProgress();
                        HttpFailureUtils.handleFailureInfo(VFSmsVerificationActivity.this,
                                statusCode, throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more UI updates are posted after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the same confirmation prompt as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.showPromptDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class VerifyListener implements View.OnClickListener {

        public void onClick(View v) {
            if (v.getId() == R.id.btn_get_code) {
                // Clearing the field also disables Submit through the text watcher.
                etCode.setText("");
                VFPayParam mParam = SDKDataManager.getInstance().getParam();
                // Only recharge, payment and real-name trade types send a request; for other types
                // just the countdown restarts.
                if (mParam.getTradeType() == VFTradeTypeEnum.RECHARGE.getTradeType()) {
                    resendSms(Constants.VFRechargeResendSms); // 充值发送短信
                } else if (mParam.getTradeType() == VFTradeTypeEnum.PAYMENT.getTradeType()) {
                    resendSms(Constants.VFPayResendSms); // 支付发送短信
                } else if (mParam.getTradeType() == VFTradeTypeEnum.AUTHENALNAME.getTradeType()) {
                    resentRealNameSms(); // 实名认证发送短信
                }
                // The countdown restarts at once, whatever the outcome of the request.
                requestCode();
            } else if (v.getId() == R.id.btn_submit) {
                // The trimmed code needs at least 4 characters: "123" is rejected and "1234" is
                // accepted.
                if (etCode.getText().toString().trim().length() <= 3) {
                    showShortToast("请输入正确的验证码!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("msgCode", etCode.getText().toString().trim());
                    getActivityListener().onEvent(SendSmsConfirm, bundle);
                }
            }
        }
    }// end class

}

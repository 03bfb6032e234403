/*
 * Binds a phone number through an SMS code. The screen starts a 60-second resend lock as soon as
 * its widgets are set up, lets the user ask for another code, and passes the entered code upward.
 * A code request either goes to the activity listener as a SendSmsApply event with the typed
 * mobile, or is posted to the server with the uid, token and stored ticket. The server's reply
 * then replaces the shared apply info. A Timer shared between the countdown and onDestroy drives
 * the lock, and Back only shows a prompt dialog.
 */
package com.dorreto.paysdk.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.EngineActivity;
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
 * Description:绑定手机
 *
 */
public class VFBindPhoneActivity extends EngineActivity {

    private TextView tvPhoneLable;
    private EditText etMobile;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnSubmit;
    /**
     * Decremented on the Timer's background thread and read on the UI thread to build the button
     * text. It is reset to 60 on each restart and again when it reaches zero.
     */
    private int mResidueTime = 60;// 重发验证码剩余时间

    /**
     * Written by requestCode, and cancelled by its own task at zero, by a restart and by
     * onDestroy.
     */
    private Timer mTimer;

    /**
     * Event code sent to the activity listener with the trimmed code under "msgCode" when the user
     * submits.
     */
    public final static int SendSmsConfirm = 0X6b;

    /**
     * Event code sent with the new mobile under "mobile", to ask for a code to it.
     */
    public final static int SendSmsApply = 0X6a;

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {

        tvPhoneLable = (TextView) findViewById(R.id.tv_phone_lable);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // With a stored mobile the prompt shows it through Utils.changePhone; a null or empty
        // mobile falls back to a generic prompt.
        String mobile = SDKDataManager.getInstance().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            tvPhoneLable.setText("请输入手机"+Utils.changePhone(mobile)+"收到的短信验证码");
        } else {
            tvPhoneLable.setText("请输入手机收到的短信验证码");
        }
        etCode.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 点击事件状态判断
                int textLength = etCode.getText().length();
                // Submit is enabled only while the code box has text, so clearing it, as the
                // get-code click does, disables submit again.
                btnSubmit.setEnabled(textLength > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String charText = s.toString();
                // Only one space is removed per call, leading first. The delete edits the
                // Editable, which calls the watcher again, so runs of spaces at either end are
                // stripped one at a time.
                if (charText != null && charText.startsWith(" ")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });

        btnGetCode.setOnClickListener(new VerifyListener());
        btnSubmit.setOnClickListener(new VerifyListener());

        // The countdown starts as soon as the screen is built, before any click, and submit stays
        // disabled until a code is typed.
        requestCode();
    }

    /**
     * 倒计时
     * 
     */
    private void requestCode() {

        btnSubmit.setEnabled(false);
        // restart the countdown instead of running two timers at once
        if (mTimer != null) {
            mTimer.cancel();
        }
        mResidueTime = 60;
        mTimer = new Timer();
        // With delay 0 and period 1000 ms the first tick runs at once, so 60 becomes 59 and the
        // button reads "59秒后重发". The 60th tick, about 59 seconds later, brings the value to 0; it
        // is reset to 60, the timer stops, and the button turns black, reads "重新获取" and is
        // enabled.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mResidueTime--;
                if (mResidueTime == 0) {
                    mResidueTime = 60;
                    mTimer.cancel();
                    // View changes are posted with runOnUiThread because TimerTask.run executes on
                    // the Timer's background thread, not the UI thread.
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
                            btnGetCode.setTextColor(getResources().getColor(R.color.vf_sdk_text_hint_color));
                            btnGetCode.setText(mResidueTime + "秒后重发");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    class VerifyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_get_code) {
                // Clearing the old code also disables submit through the text watcher.
                etCode.setText("");
                VFPayParam mParam = SDKDataManager.getInstance().getParam();
               // Bind mobile asks for a code to the new mobile; the recharge, payment and real-name
               // trade types send a resend request. For any other type the countdown still restarts.
               if (mParam.getEngineType()==13){
                   // 绑定手机（不设交易类型）：验证码发到输入的新手机号
                   Bundle mobile = new Bundle();
                   mobile.putString("mobile", etMobile.getText().toString().trim());
                   getActivityListener().onEvent(SendSmsApply, mobile);
               }else if (mParam.getTradeType()==VFTradeTypeEnum.RECHARGE.getTradeType()){
                   resendSms(Constants.VFRechargeResendSms);
               }else if (mParam.getTradeType()==VFTradeTypeEnum.PAYMENT.getTradeType()){
                   resendSms(Constants.VFPayResendSms);
               }else if (mParam.getTradeType()==VFTradeTypeEnum.AUTHENALNAME.getTradeType()){
                   resentRealNameSms();
               }
                // a code has been asked for: resend waits for the countdown to end
                btnGetCode.setEnabled(false);
                requestCode();
            } else if (v.getId() == R.id.btn_submit) {
                    // Codes of three characters or fewer after trimming are rejected with a toast;
                    // for example, "123" is refused and "1234" is sent.
                    if (etCode.getText().toString().trim().length() <= 3) {
                        showShortToast("请输入正确的验证码!");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("msgCode", etCode.getText().toString().trim());
                        getActivityListener().onEvent(SendSmsConfirm, bundle);
                    }
            }
        }
    }

    /**
     * Shows the same prompt dialog as the hardware Back key in onKeyDown.
     */
    public void ActionBack(View v) {
        Utils.showPromptDialog(this);
    }

    /**
     * 二次获取验证码
     * 
     * @param url
     *            服务地址
     */
    private void resendSms(String url) {
        // Progress is shown here and hidden again in each of onSuccess, onError and onFailure.
        showProgress();
        VFPayParam mParam = SDKDataManager.getInstance().getParam();
        ApplyResultInfo applyResultInfo = SDKDataManager.getInstance().getApplyInfo();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // TextUtils.isEmpty also covers a null ticket, so the "ticket" parameter is sent either
        // way, as an empty string when none is stored. The log line keeps its value out of the
        // log.
        if (!TextUtils.isEmpty(applyResultInfo.getTicket())) {// ticket不为空字段
            Logger.e("ticket: -->" + "[hidden]");
            params.put("ticket", applyResultInfo.getTicket());
        }else {
            params.put("ticket", "");
        }
        httpClient.post(this, url, params, new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean, JSONObject response) {
                hideProgress();
                // A non-null reply becomes the shared apply info, so the next resend reads its
                // ticket.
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                // Failures go to HttpFailureUtils with the status code and throwable, while
                // onError only toasts the ResponseError message.
                HttpFailureUtils.handleFailureInfo(VFBindPhoneActivity.this, statusCode, throwable);
            }

        });
    }
    /**
     * 重新获取实名验证码
     *
     */
    private void resentRealNameSms() {
        // Same request and callbacks as resendSms, but with the fixed real-name resend endpoint
        // and its own log text.
        showProgress();
        VFPayParam mParam = SDKDataManager.getInstance().getParam();
        ApplyResultInfo applyResultInfo = SDKDataManager.getInstance().getApplyInfo();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        if (!TextUtils.isEmpty(applyResultInfo.getTicket())) {// ticket不为空字段
            Logger.e("ticket实名认证: -->" + "[hidden]");
            params.put("ticket", applyResultInfo.getTicket());
        }else {
            params.put("ticket", "");
        }
        httpClient.post(this, Constants.VFResentRealNameSms, params, new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean, JSONObject response) {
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                HttpFailureUtils.handleFailureInfo(VFBindPhoneActivity.this, statusCode, throwable);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Utils.showPromptDialog(this);
            // Returning true consumes Back, so the key by itself does not finish the activity.
            return true;
        }
        // Back shows the prompt dialog; other keys are passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so findViewById in initWidget finds the views
        // if the base class calls it from onCreate. It adds the new mobile to the SMS screen's views.
        setContentView(R.layout.vf_sdk_activity_bind_mobile);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread; without this the task would keep posting button updates
        // after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Runs the second registration step: it reads the ticket passed in by the caller, runs a 60-second
 * resend countdown, and submits the typed SMS code together with that ticket. requestCode drives
 * the countdown on a background Timer and posts every button change back to the UI thread, while
 * resendSms is sent only when the user taps the resend button. A successful submit stores the
 * returned user, then queryMemberAccount and queryMemberDetails run in turn through the pay SDK,
 * each storing its result in DataManager. Only when both succeed does the screen return RESULT_OK;
 * a failure in either opens the login screen instead.
 */
package com.dorreto.wallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.ResultCodeInfo;
import com.dorreto.wallet.bean.TicketInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisterCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the caller puts a serializable TicketInfo; init reads its mobile for
     * the label, and both network requests read its ticket.
     */
    public static final String KEY_TICKET_INFO = "info";

    private TextView tvPhoneLable;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnSubmit;

    /**
     * Seconds left before a resend is allowed; it is written by the Timer thread and read by the
     * UI runnables that render it.
     */
    private int mResidueTime = 60;
    /**
     * requestCode cancels the old Timer before replacing it, so only one task decrements the
     * counter each second.
     */
    private Timer mTimer;
    private TicketInfo info;

    @Override
    public void getIntentData(Bundle savedInstanceState, android.content.Intent intent) {
        info = (TicketInfo) getIntent().getSerializableExtra(KEY_TICKET_INFO);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_code, 3);
        this.getTitlebarView().setTitle(R.string.activity_title_set_code_text);

        tvPhoneLable = (TextView) findViewById(R.id.tv_phone_lable);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        tvPhoneLable.setText("请输入手机" + Utils.changePhone(info.getMobile()) + "收到的短信验证码.");

        btnGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Loading data only starts the countdown; no SMS request is sent from here, because resendSms
     * runs only from the resend button.
     */
    @Override
    public void loadData() {
        // 发送请求
        requestCode();
    }

    @Override
    public void setEventListener() {
        etCode.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled as soon as any character is present; the minimum length is
                // checked later in submitRegisterCode.
                btnSubmit.setEnabled(etCode.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String charText = s.toString();
                // Removes one leading space or dot, or else one trailing space; the deletion
                // changes the Editable, so the watcher runs again and strips the next one, e.g. "
                // 12" becomes "12" over two passes.
                if ((charText != null && charText.startsWith(" ")) || charText.startsWith(".")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });
    }

    /**
     * 发送验证码请求
     */
    private void requestCode() {
        // Both buttons stay disabled while the countdown runs; the text watcher enables submit
        // again once the code text changes.
        btnSubmit.setEnabled(false);
        btnGetCode.setEnabled(false);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mResidueTime = 60;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer thread: the first tick fires at once (delay 0) and drops 60 to
                // 59, so the button shows 59 immediately; the 60th tick, about 59 s later, reaches
                // 0.
                mResidueTime--;
                if (mResidueTime == 0) {
                    mResidueTime = 60; // 重置当前剩余请求短信时间
                    mTimer.cancel(); // 定时器运行完，必须关闭定时器
                    // Views may only be touched on the UI thread, so the re-enable of the resend
                    // button is posted there.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            btnSubmit.setEnabled(false);// 重新获取的时候，下一步按钮不可用
                            btnGetCode.setTextColor(getResources().getColor(R.color.black));
                            btnGetCode.setText("重新获取");
                            btnGetCode.setEnabled(true);
                        }
                    });
                    // 超过60秒，如果还未收到验证码，可重新点击获取验证码按钮发送验证码
                } else {
                    // The runnable reads mResidueTime when it runs, not when it is posted, so the
                    // number shown is whatever value the counter holds at that moment.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            btnGetCode.setTextColor(getResources().getColor(R.color.text_hint_color));
                            btnGetCode.setText(mResidueTime + "秒后重发");
                        }
                    });
                }
            }
        }, 0, 1000);// 定时器，每秒运行都运行该TimerTask
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating task so it no longer posts updates after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Clearing the field also disables submit through the text watcher; then the SMS
                // is sent again and the countdown restarts from 60.
                etCode.setText("");
                resendSms();
                requestCode();
                break;
            case R.id.btn_submit:
                submitRegisterCode();
                break;
        }
    }

    /**
     * 重新发送短信
     */
    private void resendSms() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("mobile", info.getMobile());
        params.put("ticket", info.getTicket());

        VFinHttpClient.getInstance().post(Constants.API_RESEND_MESSAGE, params, new VFinResponseHandler<ResultCodeInfo>(ResultCodeInfo.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, ResultCodeInfo responseBean, JSONObject response) {
                dismissLoadingDialog();
                // Only a null body is reported on success; a non-null result shows nothing, and
                // the countdown keeps running.
                if (responseBean == null) {
                    showShortToast("获取短信验证码失败!");
                }
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(error.getMessage())) {
                    showShortToast(error.getMessage());
                } else {
                    showShortToast("获取短信验证码失败!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissLoadingDialog();
                showShortToast("网络链接超时!");
            }
        });
    }

    /**
     * 提交注册验证码
     */
    public void submitRegisterCode() {
        // Codes of three or fewer characters after trimming are rejected locally, e.g. "123" gives
        // a toast while "1234" is posted.
        if (etCode.getText().toString().trim().length() <= 3) {
            showShortToast("请输入正确的验证码!");
        } else {
            showLoadingDialog();
            RequestParams params = new RequestParams();
            params.put("msgcode", etCode.getText().toString().trim());
            params.put("ticket", info.getTicket());

            VFinHttpClient.getInstance().post(Constants.API_CONFRIM_REGISTER, params, new VFinResponseHandler<UserInfo>(UserInfo.class) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, UserInfo responseBean, JSONObject response) {
                    dismissLoadingDialog();
                    if (responseBean == null) {
                        showShortToast("验证码提交失败!");
                        return;
                    }
                    // The user is stored before the SDK queries because both queries read uid and
                    // token back from DataManager.
                    DataManager.getInstance().setUserInfo(RegisterCodeActivity.this, responseBean);
                    responseBean.serialize();
                    queryMemberAccount();
                }

                @Override
                public void onError(int statusCode, Header[] headers, ResponseError error) {
                    dismissLoadingDialog();
                    showShortToast(error.getMessage());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissLoadingDialog();
                    showShortToast("网络链接超时!");
                }
            });
        }
    }

    /**
     * 查询会员账户信息
     */
    private void queryMemberAccount() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
        VFPayParam param = new VFPayParam();
        // If no user is stored, the query is still sent, just without a user id or token.
        if (userInfo != null) {
            Logger.d("userInfo: --->" + userInfo.toString());

            param.setUserId(userInfo.getUid());
            param.setToken(userInfo.getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(this, param, null, new VFPayListener() {

            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                // A non-null JSON result counts as success; otherwise the SDK message is shown,
                // the login screen is opened and this one closes.
                if (resultModel.getJsonResult() != null) {
                    // 成功
                    AccountInfo accountInfo = JsonUtils.jsonToObject(resultModel.getJsonResult().toString(),
                            AccountInfo.class);
                    DataManager.getInstance().setAccountInfo(RegisterCodeActivity.this, accountInfo);
                    // 查询会员详情
                    queryMemberDetails();
                } else {
                    // 异常或失败
                    showShortToast(resultModel.getMessage());
                    Intent intent = new Intent(RegisterCodeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    commonFinish();
                }
            }
        });
    }

    /**
     * 查询会员详情
     */
    private void queryMemberDetails() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
        VFPayParam param = new VFPayParam();
        if (userInfo != null) {
            Logger.d("userInfo: --->" + userInfo.toString());

            param.setUserId(userInfo.getUid());
            param.setToken(userInfo.getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(this, param, null, new VFPayListener() {

            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                if (resultModel.getJsonResult() != null) {
                    // 成功
                    MemberDetail memberDetail = JsonUtils.jsonToObject(resultModel.getJsonResult().toString(),
                            MemberDetail.class);
                    DataManager.getInstance().setMemberDetail(RegisterCodeActivity.this, memberDetail);
                    // RESULT_OK is set only here, at the end of the full chain;
                    // RegisterMainActivity waits for it before closing itself.
                    setResult(RESULT_OK);
                    commonFinish();
                } else {
                    // 异常或失败
                    showShortToast(resultModel.getMessage());
                    Intent intent = new Intent(RegisterCodeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    commonFinish();
                }
            }
        });
    }
}

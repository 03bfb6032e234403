/*
 * A login screen that signs the user in with either an account and password or an identity and
 * token. The login button picks the flow from the loginType field, which the radio group sets.
 * Each flow stores the user info and encrypted ticket in DataManager, then calls
 * queryMemberAccount, which on success calls queryMemberDetails, so the calls run in a fixed
 * order. The detail step reads the account info that the account step stored, and uses it to
 * choose between the bind-mobile screen and the main wallet screen. A loading dialog is shown
 * before the request and closed on failure or when the SDK callbacks finish.
 */
package com.dorreto.wallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.utils.ImeiUtils;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.net.LoginRequest;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Its onClick sends the find-password, login and register buttons to their handlers by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String FLAG = "login";

    public static final int FLAG_TO_HOME_ACTIVITY_WHEN_LOGIN = 1;

    /**
     * Milliseconds within which a second back press closes the screen; onKeyDown compares against
     * it.
     */
    private static final int EXIT_APP_INTERVAL = 2000;

    private EditText etPhone;
    private EditText etPwd;

    private Button btnRegister;

    private TextView tvVersion;

    private String mPhone;
    private String mPwd;

    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always only shows the hint.
     */
    private long mExitTime;

    private MyAlertDialogUtils mDialog;

    private RadioGroup loginGroup;

    /**
     * Login mode: 0 runs the account/password flow, and any other value runs the identity/token
     * flow.
     */
    private int loginType = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tvVersion = (TextView) findViewById(R.id.text_version);
        loginGroup = (RadioGroup) findViewById(R.id.login_radiogroup);
        // The version label is "v" plus the version name plus the first character of env, e.g.
        // name "1.2.0" and env "test" give "v1.2.0t". Skipping an empty env also keeps
        // substring(0, 1) from throwing.
        String env = IApplication.getInstance().getConfig("env");
        if (!TextUtils.isEmpty(env)) {
            tvVersion.setText("v" + PhoneUtil.getCurrentVersionName(this) + env.substring(0, 1));
        }
        etPhone.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String charText = s.toString();
                // One leading space or dot, or one trailing space, is removed per call. Editing
                // inside afterTextChanged fires the watcher again, so "  123" loses both leading
                // spaces over two calls.
                if (charText != null && charText.startsWith(" ") || charText.startsWith(".")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });
        ((RadioButton)loginGroup.getChildAt(0)).setChecked(true);
        etPhone.setText("13800000000");
        loginType = 1;
        loginGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radiobuttonId = group.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton)LoginActivity.this.findViewById(radiobuttonId);
                // The mode is the checked button's tag parsed as an integer, e.g. a tag of "0"
                // selects password mode. A tag that is not numeric makes Integer.valueOf throw.
                loginType = Integer.valueOf(rb.getTag().toString().trim());
                if (loginType == 0) {
                    etPhone.setHint("登录账号");
                    etPwd.setHint("登录密码");
                    // Password mode masks the input, while token mode shows it as plain text so
                    // the token can be checked.
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etPhone.setHint("登录Identity");
                    etPwd.setHint("TK");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Both trimmed fields must be non-empty, or a toast asks for the missing one and no request is
     * sent. The mobile is saved locally before the request, whether or not the login succeeds.
     */
    private void httpLogin() {
        mPhone = etPhone.getText().toString().trim();
        mPwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            showShortToast("请输入账号!");
        } else if (TextUtils.isEmpty(mPwd)) {
            showShortToast("请输入密码!");
        } else {
            showLoadingDialog();
            UserLocalStorage.getInstance().saveMobile(mPhone);
            final Class c = UserInfo.class ;
            final LoginRequest request = new LoginRequest(this, mPhone, mPwd);
            request.setResponseHandler(new VFinResponseHandler<UserInfo>(c) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, UserInfo responseBean, JSONObject response) {
                    // In this flow the encrypted ticket comes from the request object, not the
                    // response. It is set on the bean and in DataManager before the bean is
                    // serialized.
                    responseBean.setEncryptTicket(request.getEncryptTicket());
                    DataManager.getInstance().setUserInfo(LoginActivity.this, responseBean);
                    DataManager.getInstance().setEncryptTicket(LoginActivity.this, request.getEncryptTicket());
                    responseBean.serialize();
                    Logger.d("登录成功：uid: -->" + DataManager.getInstance().getUserInfo(LoginActivity.this).getUid());
                    // The loading dialog stays open here; the member queries that follow close it.
                    queryMemberAccount();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The base handler's failure handling runs first, then the dialog closes so
                    // the user can try again.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(int statusCode, Header[] headers, ResponseError error) {
                    super.onError(statusCode, headers, error);
                    dismissLoadingDialog();
                }
            });
            request.execute();
        }
    }

    private void loginByThirdParty() {
        String strIdentity = etPhone.getText().toString().trim();
        String strThirdPartyToken = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(strIdentity)) {
            showShortToast("请输入Identity!");
        } else if (TextUtils.isEmpty(strThirdPartyToken)) {
            showShortToast("请输入TK!");
        } else {
            showLoadingDialog();
            loginByThirdPartyRequest(strIdentity, strThirdPartyToken);
        }
    }

    /**
     * Device id, app version, platform and identity go in the request parameters. The token does
     * not: it is saved to shared preferences under "third_party_token" before the post.
     */
    private void loginByThirdPartyRequest(String strIdentity, String strThirdPartyToken) {
        SecurityRequestParams securityParams = new SecurityRequestParams();
        securityParams.put("imei", ImeiUtils.getDeviceId(this));
        securityParams.put("appVersion", PhoneUtil.getCurrentVersionName(this));
        securityParams.put("platform", "android");
        securityParams.put("IDENTITY", strIdentity);
        SharedPreferenceUtil.setStringDataIntoSP("third_party_token", strThirdPartyToken);
        VFinHttpClient.getInstance().post(this, Constants.getInstance().API_WALLET_LOGIN_BY_THIRD_PARTY, securityParams, new VFinResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfo responseBean, JSONObject response) {
                // The stored mobile is cleared because this flow has no phone number. Unlike the
                // password flow, the ticket is read from the response bean.
                UserLocalStorage.getInstance().saveMobile("");
                DataManager.getInstance().setUserInfo(LoginActivity.this, responseBean);
                DataManager.getInstance().setEncryptTicket(LoginActivity.this, responseBean.getEncryptTicket());
                responseBean.serialize();
                Logger.d("登录成功：uid: -->" + DataManager.getInstance().getUserInfo(LoginActivity.this).getUid());
                queryMemberAccount();
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                super.onError(statusCode, headers, error);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * User id and token are set only when user info is stored; otherwise the query goes out
     * without them.
     */
    private void queryMemberAccount() {
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this).getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(this, param, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                dismissLoadingDialog();
                // A non-null JSON result is parsed into AccountInfo and stored before the detail
                // query, which needs its bind phone. A null result shows the SDK message and ends
                // the chain.
                if (resultModel.getJsonResult() != null) {
                    AccountInfo accountInfo = JsonUtils.<AccountInfo>jsonToObject(resultModel.getJsonResult().toString(), AccountInfo.class);
                    DataManager.getInstance().setAccountInfo(LoginActivity.this, accountInfo);
                    queryMemberDetails();
                } else {
                    dismissLoadingDialog();
                    showShortToast(resultModel.getMessage());
                }
            }
        });
    }

    private void queryMemberDetails() {
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this).getToken());
        }
        // Same parameters as the account query; only the query type differs.
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(this, param, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                dismissLoadingDialog();
                if (resultModel.getJsonResult() != null) {
                    MemberDetail memberDetail = JsonUtils.<MemberDetail>jsonToObject(resultModel.getJsonResult().toString(), MemberDetail.class);
                    DataManager.getInstance().setMemberDetail(LoginActivity.this, memberDetail);
                    Logger.e("LoginActivity-mobile: -->" + DataManager.getInstance().getAccountInfo(LoginActivity.this).getBindPhone());
                    // An empty bind phone sends the user to BindMobileActivity for a result, and
                    // onActivityResult handles the return. Otherwise the main wallet screen opens
                    // and this screen finishes.
                    if (TextUtils.isEmpty(DataManager.getInstance().getAccountInfo(LoginActivity.this).getBindPhone())) {
                        Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_BIND_MOBILE);
                    } else {
                        Intent intent = new Intent(LoginActivity.this, WalletMainActivity.class);
                        startActivity(intent);
                        // a caller that asked for the login (the page's login plug-in) hears of it
                        setResult(RESULT_OK);
                        commonFinish();
                    }
                } else {
                    showShortToast(resultModel.getMessage());
                }
            }
        });
    }

    /**
     * The two request codes tell a bind-mobile return apart from a register return in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_BIND_MOBILE = 101;
    private static final int REQUEST_CODE_CODE = 102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK moves on to the home screen. A cancelled register or bind leaves this
        // login screen open.
        if (requestCode == REQUEST_CODE_CODE && resultCode == RESULT_OK) {
            showShortToast("注册成功。");
            startActivity(new Intent(this, HomeActivity.class));
            commonFinish();
        }
        if (requestCode == REQUEST_CODE_BIND_MOBILE && resultCode == RESULT_OK) {
            startActivity(new Intent(this, HomeActivity.class));
            commonFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A repeat count of 0 ignores the auto-repeat from holding the key down. Example: a press
        // at time T shows the hint and sets mExitTime to T. A press at T+1500 is within 2000 ms
        // and finishes the screen, while a press at T+2500 shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - mExitTime > EXIT_APP_INTERVAL) {
                mExitTime = System.currentTimeMillis();
                showLongToast(R.string.press_exit_app);
            } else {
                commonFinish();
            }
            // Returning true consumes the back key so the base class does not also close the
            // screen.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_found_pwd) {
            showFindPwdDialog();
        } else if (id == R.id.btn_login) {
            // The mode last chosen on the radio group decides which login request runs.
            if (loginType == 0) {
                httpLogin();
            } else {
                loginByThirdParty();
            }
        } else if (id == R.id.btn_register) {
            Intent intent = new Intent(this, RegisterMainActivity.class);
            // Register is started for a result, so a successful registration goes straight to the
            // home screen.
            startActivityForResult(intent, REQUEST_CODE_CODE);
        }
    }

    private void showFindPwdDialog() {
        // The dialog is kept in a field so its button's listener can close that same instance.
        mDialog = MyAlertDialogUtils.getInstance(this, null, "请到网站上申请找回密码!", false, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.showDialog();
    }
}

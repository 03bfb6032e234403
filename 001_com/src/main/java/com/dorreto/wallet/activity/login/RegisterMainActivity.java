/*
 * Collects a nickname, mobile number and password for a new account, validates them in a fixed
 * order, and posts them to the register API after the user confirms the number in a dialog. The
 * returned TicketInfo, tagged with the mobile, is handed to RegisterCodeActivity. When that screen
 * reports RESULT_OK, this one also finishes with RESULT_OK, so the whole flow closes together. The
 * protocol checkbox is tracked in isCheck and also controls whether submit is enabled.
 */
package com.dorreto.wallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.TicketInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.utils.MyAlertDialogUtils;
import com.dorreto.wallet.utils.Utils;
import com.dorreto.wallet.view.FilterEmojiEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @Title: 注册主页面
 */
public class RegisterMainActivity extends BaseActivity implements View.OnClickListener {

    /** 验证码页面的请求码 */
    private static final int REQUEST_CODE_CODE = 0x01;
    /** 手机号长度 */
    private static final int MOBILE_LIENGTH = 10;

    private Button btnSubmit;
    private CheckBox cbProtocol;
    private FilterEmojiEditText etNickName;
    private EditText etPhone;
    private EditText etPassword;
    /** 对话框类 */
    private MyAlertDialogUtils mDialog;

    private String mNickName;
    private String mMobile;
    private String mPassword;
    /**
     * Mirrors the protocol checkbox; it starts as true and changes only when the checkbox listener
     * fires.
     */
    private boolean isCheck = true;

    /** 昵称正则校验:2-15位中文字符、数字、英文字母或下划线 */
    private String NICK_NAME_REG = "^([_0-9a-zA-Z\\u4e00-\\u9fa5]{2,15})$";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_main, 3);
        this.getTitlebarView().setTitle(R.string.activity_title_register_text);

        etNickName = (FilterEmojiEditText) findViewById(R.id.et_nick_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        cbProtocol = (CheckBox) findViewById(R.id.cb_protocol);

        btnSubmit.setOnClickListener(this);
        findViewById(R.id.btn_protocol).setOnClickListener(this);

        // Strips one leading space or dot, or one trailing space, per pass; each deletion
        // re-triggers the watcher until none is left.
        etNickName.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 不允许第一个输入的字符出现空格
                String charText = s.toString();
                if ((charText != null && charText.startsWith(" ")) || charText.startsWith(".")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });

        etPhone.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever the phone text changes, submit follows the checkbox state, not the
                // phone length; the field contents are checked only in nextStep.
                btnSubmit.setEnabled(cbProtocol.isChecked());
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 不允许第一个输入的字符出现空格
                String charText = s.toString();
                if ((charText != null && charText.startsWith(" ")) || charText.startsWith(".")) {
                    s.delete(0, 1);
                } else if (charText != null && charText.endsWith(" ")) {
                    s.delete(charText.length() - 1, charText.length());
                }
            }
        });
        // CheckBox是否协议的时候改变
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_protocol:
                Intent intent = new Intent(this, CheckProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                nextStep();
                break;
        }
    }

    /**
     * 校验密码
     * 
     * @param strPassword
     *            字符串密码
     */
    private boolean checkPassword(String strPassword) {
        // The whole string must be 8 to 16 characters from lowercase letters, digits and #@!~%^&*.
        // The lookaheads also require a lowercase letter plus a digit, or a lowercase first
        // character plus a special character, or a digit plus a special character. E.g. "abcd1234"
        // passes, "12345678" fails, and "Abcd1234" fails because uppercase is outside the allowed
        // set.
        Pattern pattern = Pattern
                .compile("^((?=.*[a-z])(?=.*\\d)|(?=[a-z])(?=.*[#@!~%^&*])|(?=.*\\d)(?=.*[#@!~%^&*]))[a-z\\d#@!~%^&*]{8,16}$");
        Matcher matcher = pattern.matcher(strPassword);
        return matcher.matches();
    }

    /**
     * 下一步校验
     */
    private void nextStep() {
        // Phone and password are trimmed; the nickname is matched as typed, and its regex allows
        // no spaces.
        mNickName = etNickName.getText().toString();
        mMobile = etPhone.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        // The first failing rule shows its toast and stops; the order is nickname, empty mobile,
        // mobile format, password, then protocol.
        if (!Utils.match(NICK_NAME_REG, mNickName)) {
            showShortToast("请输入2-15位的字符，可包含中文、数字、英文字母、下划线昵称!");
        } else if (TextUtils.isEmpty(mMobile)) {
            showShortToast("请输入手机号!");
        } else if (!Utils.isCheckMobile(mMobile)) {
            showShortToast("请输入正确的手机号！");
        } else if (!checkPassword(mPassword)) {
            showShortToast("请输入8~16位数字和字母,不能为纯数字或纯字母!");
        } else if (!isCheck) {
            showShortToast("您还未同意《云桥账户服务协议》!");
        } else {
            // Nothing is posted until the user confirms the masked number in this dialog.
            mDialog = MyAlertDialogUtils.getInstance(this, "确认手机号", "我们将发送验证码短信到这个号码:\n"
                    + Utils.changePhone(mMobile), true, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // 发送请求
                    RequestParams params = new RequestParams();
                    params.put("mobile", mMobile);
                    params.put("mobilePasswd", mPassword);
                    params.put("nickname", mNickName);
                    VFinHttpClient client = VFinHttpClient.getInstance();
                    client.post(RegisterMainActivity.this, Constants.API_REGISTER, params,
                            new VFinResponseHandler<TicketInfo>(TicketInfo.class) {

                                // The loading dialog is shown in onStart and dismissed in
                                // onFinish, so it is hidden after success, error or failure alike.
                                @Override
                                public void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, TicketInfo responseBean,
                                        JSONObject response) {
                                    // The mobile is saved locally and copied into the ticket
                                    // because RegisterCodeActivity reads it from there for its
                                    // label and for resending the SMS.
                                    UserLocalStorage.getInstance().saveMobile(mMobile);
                                    responseBean.setMobile(mMobile);
                                    Intent intent = new Intent(RegisterMainActivity.this, RegisterCodeActivity.class);
                                    intent.putExtra(RegisterCodeActivity.KEY_TICKET_INFO, responseBean);
                                    // Started for a result so that onActivityResult can close this
                                    // screen once the code step succeeds.
                                    startActivityForResult(intent, REQUEST_CODE_CODE);
                                }

                                @Override
                                public void onError(int statusCode, Header[] headers, ResponseError error) {
                                    showLongToast(error.getMessage());
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString,
                                        Throwable throwable) {
                                    showLongToast("网络异常");
                                }

                                @Override
                                public void onFinish() {
                                    dismissLoadingDialog();
                                }
                            });
                }
            });
            mDialog.showDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful code step closes this screen; any other result leaves the form open
        // for another try.
        if (requestCode == REQUEST_CODE_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.commonFinish();
        }
    }
}

/*
 * Final registration screen: a pay SDK password view reports the encrypted password into mResult
 * on each change. The next button shows a success toast, waits two seconds, then opens
 * gesture-password creation and finishes this screen. Callers launch it through start, which
 * passes the login name and sign id as extras that getIntentData reads back.
 */
package com.dorreto.wallet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.security.VFPasswordView;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.pattern.CreateGesturePwdActivity;
import com.dorreto.wallet.utils.MyToast;

public class RegisterSetPwdActivity extends BaseActivity {

    public static final String KEY_LOGIN_NAME = "login_name";

    public static final String KEY_SIGN_ID = "signId";

    private MyToast mMyToast;
    private boolean mPwdMode;
    private Button btnNext;
    private String mLoginName;
    private String mSignId;
    /** 使用sdk进行密码管理 */
    private VFPasswordView mPassView;
    private View mParent;
    private String mResult = "";

    @Override
    public void getIntentData(Bundle savedInstanceState, android.content.Intent intent) {
        mLoginName = getIntent().getStringExtra(KEY_LOGIN_NAME);
        mSignId = getIntent().getStringExtra(KEY_SIGN_ID);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_set_pwd, 3);
        this.getTitlebarView().setTitle(R.string.activity_title_set_pwd_text);

        btnNext = (Button) findViewById(R.id.btn_next);
        mParent = findViewById(R.id.layout_parent);

        mPassView = (VFPasswordView) findViewById(R.id.password_view);
        mPassView.setParent(mParent);
        mPassView.setOnPwdChangeedListener(new VFPasswordView.OnPwdChangeedListener() {

            @Override
            public void onValueChanged(VFEncryptData result) {
                // Only the ciphertext is kept, and each change replaces the previous value.
                mResult = result.getCiphertext();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setEventListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyToast = MyToast.getInstance(RegisterSetPwdActivity.this, "恭喜您注册成功云桥账户!", 1);
                mMyToast.showCustomToast();
                // The Handler is created by the click on the UI thread, so the delayed runnable
                // also runs there after 2000 ms, leaving time for the toast to be seen before the
                // screen changes.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startActivity(new Intent(RegisterSetPwdActivity.this, CreateGesturePwdActivity.class));
                        RegisterSetPwdActivity.this.commonFinish();
                    }
                }, 2000);
            }
        });
    }

    public static void start(Context context, final String loginName, final String signId) {
        // An anonymous Intent subclass whose instance initializer adds both extras before the
        // intent is used; the parameters are final so the initializer can capture them.
        context.startActivity(new Intent(context, RegisterSetPwdActivity.class) {

            {
                putExtra(KEY_LOGIN_NAME, loginName);
                putExtra(KEY_SIGN_ID, signId);
            }
        });
    }

}

/*
 * Shows a dialog-styled screen that asks the user to log in again. onCreate fills in the layout's
 * texts and wires two buttons. The re-login button calls relogin, which looks up the login
 * Activity class name from the LoginActivityProvider singleton and starts it. Both buttons end
 * with finish().
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.provider.LoginActivityProvider;

/**
 * 账号在其他设备登录的提示对话框。“重新登录”打开宿主的登录页面（LoginActivityProvider），
 * “取消”只关闭对话框。
 */
public class DialogActivity extends Activity {

    private static final String TAG = "DialogActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_from_other_device_dialog);
        // Touching outside the dialog does not close it, so the user has to choose one of the two
        // buttons.
        setFinishOnTouchOutside(false);

        ((TextView) findViewById(R.id.tvTip1)).setText(R.string.relogin_prompt);

        TextView reloginBtn = (TextView) findViewById(R.id.btnReLogin);
        reloginBtn.setText(R.string.relogin);
        reloginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relogin();
            }
        });

        TextView cancelBtn = (TextView) findViewById(R.id.btnCancel);
        cancelBtn.setText(R.string.close);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 打开登录页面；没有注册 LoginActivityProvider 或没有登录页面时只关闭对话框
     */
    private void relogin() {
        LoginActivityProvider provider = LoginActivityProvider.getInstance();
        // getInstance() can return null. The check sends that case into the same empty-name branch
        // as a provider that returns no class name.
        String loginActivity = provider == null ? null : provider.getLoginActivityFullClassName();
        if (TextUtils.isEmpty(loginActivity)) {
            Logger.w(TAG, "no login activity");
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, loginActivity);
            // CLEAR_TOP makes an existing login instance come to the top by clearing the
            // activities above it, instead of stacking a second login page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A wrong class name or an undeclared Activity throws, for example
            // ActivityNotFoundException. The exception is caught and logged so that the dialog
            // still closes.
            try {
                startActivity(intent);
            } catch (Exception e) {
                Logger.e(TAG, "start login activity error: " + e);
            }
        }
        // Runs on every path, so the dialog closes whether the login page started, was missing or
        // failed to start.
        finish();
    }
}

/*
 * Runs a three-step payment-password change on a secure keypad, tracked by nextCounter: enter the
 * old password, enter a new one, then repeat the new one. Each keypad change delivers an encrypted
 * result, which is stored in the field for the current step, and Next is enabled only at six
 * characters. Step 1 sends CheckPasswordCode to the activity listener and waits for updateActivity
 * to report 'old_password_success' before moving to step 2. Steps 2 and 3 compare ciphertexts
 * locally and, on a match, send SetPasswordCode with the second entry. Back actions open a confirm
 * dialog whose OK sends SET_PAYPWD_CANCEL_CODE and calls finishAllActivity.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.security.VFKeyBoardView;
import com.dorreto.paysdk.security.VFPasswordView;
import com.dorreto.paysdk.utils.VFShowDialog;

/**
 * 修改支付密码
 *
 */
public class VFModifyPaymentPwdActivity extends EngineActivity {

    public static final int SET_PAYPWD_CANCEL_CODE = 101;//修改支付密码取消事件code码 ；
    /**
     * Event code for verifying the old password; the reply comes back through updateActivity.
     */
    public static int CheckPasswordCode = 500;//支付  验证密码
    /**
     * Event code that submits the confirmed new password.
     */
    public static int SetPasswordCode = 501;//支付  账号设置密码
    /**
     * Holds the most recent prompt dialog; onDestroy clears it.
     */
    private static VFShowDialog showDialog;
    private static final int PASSWORD_LENGTH = 6;
    /**
     * Toggle for taps on the password view; it starts false, so the first tap runs the hide
     * animation.
     */
    private boolean isClick = false;

    /**
     * 支付密码输入控件
     */
    private VFPasswordView mPassView;
    /**
     * 密码键盘输入控件
     */
    private VFKeyBoardView mKeyBoardView;
    /**
     * 下一步 按钮;
     */
    private Button btnNext;
    private TextView tvTip;
    /**
     * 旧密码密文结果
     */
    private VFEncryptData mOldPasswordResult;
    /**
     * 第一次密码密文结果
     */
    private VFEncryptData mFirstResult;
    /**
     * 第二次密码密文结果
     */
    private VFEncryptData mSecondResult;
    /**
     * 下一步次数控制
     */
    private int nextCounter = 1;
    /**
     * Both slide the keyboard 400 pixels over 300 ms: show moves it up from below into place, and
     * hide moves it down out of place.
     */
    private TranslateAnimation mShowAnima, mHideAnima;

    private VFPayParam param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and param are set before super.onCreate; initWidget finds its views in this
        // layout, so the layout must be in place before initWidget is called.
        setContentView(R.layout.vf_sdk_modify_payment_pwd);
        param = SDKDataManager.getInstance().getParam();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        mPassView = (VFPasswordView) findViewById(R.id.pay_password_view);
        mKeyBoardView = (VFKeyBoardView) findViewById(R.id.keyboard_view);
        btnNext = (Button) findViewById(R.id.button_next);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText("请输入旧的支付密码");

        mShowAnima = new TranslateAnimation(0, 0, 400, 0);
        mShowAnima.setDuration(300);
        mHideAnima = new TranslateAnimation(0, 0, 0, 400);
        mHideAnima.setDuration(300);
        mPassView.setOnClickListener(new PaymentListener());
        btnNext.setOnClickListener(new PaymentListener());
        mKeyBoardView.setOnKeyBoardClickedListener(new VFKeyBoardView.OnKeyBoardClickedListener() {
            @Override
            public void onValueChanged(VFEncryptData result) {
                // The star count follows the current encrypted length, so the user sees how many
                // digits have been entered.
                mPassView.setStarCount(result.getLength());
                // One callback serves whichever step is active; at nextCounter 2, for example,
                // each keypress overwrites mFirstResult.
                if (nextCounter == 1) {
                    mOldPasswordResult = result;
                } else if (nextCounter == 2) {
                    mFirstResult = result;
                } else {
                    mSecondResult = result;
                }
                // Next is enabled only at exactly six characters.
                btnNext.setEnabled(result.getLength() == 6);
            }
        });

    }


    @Override
    protected boolean shouldPostActivityFirstShowEvent() {
        return true;
    }

    private void actionNext() {
        // Step 1 does not advance nextCounter here; it waits for updateActivity to confirm the old
        // password.
        if (nextCounter == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("encryptResult", mOldPasswordResult);
            getActivityListener().onEvent(CheckPasswordCode, bundle);
        } else if (nextCounter == 2) {
            // On success the flow moves to the confirmation step; on failure mFirstResult is
            // cleared, so a new password must be typed again.
            if (checkNewPayPassword()) {
                showShortToast(R.string.vf_sdk_input_pwd_again_txt);
                tvTip.setText("请再次输入新的支付密码");
                nextCounter = 3;
            } else {
                mFirstResult = null;
            }
            // Runs for both outcomes, so either the confirmation or the retry starts from an empty
            // keypad.
            mKeyBoardView.reset();
            mPassView.setStarCount(0);
        } else {
            if (mFirstResult == null || mSecondResult == null) {//密码输入框为空时,显示提示信息
                showShortToast("请输入密码!");
            } else if (!mFirstResult.getCiphertext().equals(mSecondResult.getCiphertext())) {
                showShortToast(R.string.vf_sdk_two_pwd_not_equal_text);
                mKeyBoardView.reset();
                mPassView.setStarCount(0);
            } else {
                Bundle b = new Bundle();
                b.putParcelable("encryptResult", mSecondResult);
                getActivityListener().onEvent(SetPasswordCode, b);
            }

        }
    }

    private boolean checkNewPayPassword() {
        boolean newPwdToShort = false;
        if (mFirstResult == null) {//密码输入框为空时,显示提示信息
            showShortToast("请输入密码！");
        } else if (mOldPasswordResult.getCiphertext().equals(mFirstResult.getCiphertext())) {
            showShortToast(R.string.vf_sdk_new_pwd_not_equal_old_pwd);
        } else {
            newPwdToShort = true;
        }
        return newPwdToShort;
    }


    @Override
    public void updateActivity(Bundle param) {
        super.updateActivity(param);
        // A null bundle from the listener leaves the step unchanged and shows a generic error.
        if (param == null) {
            showShortToast("系统错误！");
        } else {
            if (param.getBoolean("old_password_success")) {
                mKeyBoardView.reset();
                mPassView.setStarCount(0);
                tvTip.setText("请输入新的支付密码");
                showShortToast("请输入新的支付密码");
                // Only a confirmed old password moves the flow to step 2.
                nextCounter = 2;
            } else {
                // On rejection the listener's error message is shown and the keypad is cleared for
                // another try at step 1.
                String strError = param.getString("check_error_message");
                showShortToast(strError);
                mKeyBoardView.reset();
                mPassView.setStarCount(0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        showDialog = null;
    }

    /**
     * 提示对话框中 必须 实现按钮 监听回调接口 对话框的关闭 显示
     */
    private VFShowDialog.OnCompleteListener listener = new VFShowDialog.OnCompleteListener() {

        @Override
        public void onComplete(DialogInterface dialog) {
            dialog.dismiss();
            // Confirming abandonment notifies the listener with SET_PAYPWD_CANCEL_CODE before
            // finishAllActivity, then applies the back transition.
            getActivityListener().onEvent(SET_PAYPWD_CANCEL_CODE, null);
            getActivityListener().finishAllActivity();//放弃此操作
            overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancel only closes the dialog and leaves the flow at its current step.
            dialog.dismiss();
        }

    };

    /**
     * 监听事件
     */
    class PaymentListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.pay_password_view) {
                // The current flag is passed before it is flipped, so taps alternate hide, show,
                // hide.
                if (isClick) {
                    setKeyBoardViewAnima(isClick);
                    isClick = false;
                } else {
                    setKeyBoardViewAnima(isClick);
                    isClick = true;
                }
            } else if (i == R.id.button_next) {
                actionNext();
            }

        }

    }

    /**
     * 添加 键盘 显示 ，隐藏 的动画
     *
     * @param flag true 显示动画  false 隐藏动画
     */
    private void setKeyBoardViewAnima(boolean flag) {
        if (flag) {
            // The view is made visible before animating, so the slide-in is drawn.
            mKeyBoardView.setVisibility(View.VISIBLE);
            mKeyBoardView.startAnimation(mShowAnima);
        } else {
            mKeyBoardView.startAnimation(mHideAnima);
            // The end callback is what sets the keyboard to GONE; the hide animation alone only
            // moves the view.
            mHideAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mKeyBoardView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 返回按钮触发的事件
     *
     * @param v 被点击的控件
     */
    public void ActionBack(View v) {
        // The on-screen back button asks for confirmation instead of closing the screen.
        showPromptDialog(VFModifyPaymentPwdActivity.this);
    }

    /**
     * 点击系统返回键 触发事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
            showPromptDialog(VFModifyPaymentPwdActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示提示对话框
     *
     * @param activity 上下文
     */
    private void showPromptDialog(final Activity activity) {
        // A new dialog is created on each call and replaces the static reference.
        showDialog = new VFShowDialog(activity);
        showDialog.setContent("您确定放弃此操作吗?");
        showDialog.setOKText("确定");
        showDialog.setOnCompleteListener(listener);
        showDialog.show();
    }

}

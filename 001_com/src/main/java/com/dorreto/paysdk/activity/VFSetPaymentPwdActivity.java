/*
 * Collects a six-digit payment password twice from a secure keyboard and compares the two
 * encrypted entries. The keyboard callback stores each change in mFirstResult or mSecondResult,
 * chosen by isFirst, and enables Next only at full length. The first Next moves to the confirm
 * stage. The second sends the matching result to the activity listener under SetPasswordCode.
 * Back, by key or button, asks for confirmation before sending SET_PAYPWD_CANCEL_CODE.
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
 * describe: 设置支付界面
 */

public class VFSetPaymentPwdActivity extends EngineActivity {

    private VFPasswordView mPassView;
    private VFKeyBoardView mKeyBoardView;

    private VFEncryptData mFirstResult;
    private VFEncryptData mSecondResult;
    /**
     * Toggles the keyboard on taps of the password view: starting false, the first tap calls
     * setKeyBoardViewAnima(false) and hides it, and the next tap shows it.
     */
    private boolean isClick = false;

    public static final int SET_PAYPWD_CANCEL_CODE = 101;
    /**
     * Event code 500, sent with the confirmed encrypted password.
     */
    public static int SetPasswordCode = 500;

    /**
     * Next is enabled only when the entry has exactly this many characters.
     */
    private static final int PASSWORD_LENGTH = 6;
    private VFShowDialog showDialog;

    private TranslateAnimation mShowAnima;
    private TranslateAnimation mHideAnima;

    private VFPayParam param;
    private TextView tvTitle;
    private Button btnNext;
    /**
     * Flipped to false once, by the first Next, and never set back, so a mismatch keeps the user
     * in the confirm stage.
     */
    private boolean isFirst = true;
    private TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vf_sdk_set_payment_pwd);
        param = SDKDataManager.getInstance().getParam();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        mPassView = (VFPasswordView) findViewById(R.id.pay_password_view);
        mKeyBoardView = (VFKeyBoardView) findViewById(R.id.keyboard_view);
        btnNext = (Button) findViewById(R.id.button_next);
        tvTitle = (TextView) findViewById(R.id.text_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // trade type 7: reset the payment password
        if (param.getTradeType() == 7) {
            tvTitle.setText("重置支付密码");
        } else {
            tvTitle.setText("设置支付密码");
        }

        // Slides the keyboard 400 pixels up into place over 300 ms; mHideAnima reverses this.
        mShowAnima = new TranslateAnimation(0, 0, 400, 0);
        mShowAnima.setDuration(300);
        mHideAnima = new TranslateAnimation(0, 0, 0, 400);
        mHideAnima.setDuration(300);

        // One listener class serves both views and tells them apart by view id.
        mPassView.setOnClickListener(new PaymentListener());
        btnNext.setOnClickListener(new PaymentListener());

        mKeyBoardView.setOnKeyBoardClickedListener(new VFKeyBoardView.OnKeyBoardClickedListener() {
            @Override
            public void onValueChanged(VFEncryptData result) {
                // Only the length and the encrypted result reach this screen; the star count
                // mirrors the length.
                mPassView.setStarCount(result.getLength());
                if (isFirst) {
                    mFirstResult = result;
                } else {
                    mSecondResult = result;
                }
                // For example, 5 characters disable Next and 6 enable it.
                btnNext.setEnabled(result.getLength() == PASSWORD_LENGTH);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected boolean shouldPostActivityFirstShowEvent() {
        return true;
    }

    private void actionNext() {
        if (isFirst) {
            tvTip.setText(R.string.vf_sdk_input_pwd_tip_again);
            // Clears the keyboard and stars for the second entry; mFirstResult keeps the first.
            mKeyBoardView.reset();
            mPassView.setStarCount(0);
            isFirst = false;
        } else {
            // mSecondResult stays null until the keyboard reports a change in the confirm stage.
            if (mFirstResult == null || mSecondResult == null) {
                showShortToast("请输入密码!");
            } else {
                // The entries are matched by comparing their ciphertext strings.
                if (!mFirstResult.getCiphertext().equals(mSecondResult.getCiphertext())) {
                    showShortToast(R.string.vf_sdk_two_pwd_not_equal_text);
                    // On a mismatch only the second entry is cleared; the first is kept, so the
                    // user re-types just the confirmation.
                    mKeyBoardView.reset();
                    mPassView.setStarCount(0);
                } else {// 提交数据
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("encryptResult", mSecondResult);
                    // The second result is sent, though it equals the first.
                    getActivityListener().onEvent(SetPasswordCode, bundle);
                }
            }
        }
    }

    /**
     * Showing makes the view visible before the slide so the slide is drawn. Hiding sets GONE only
     * at the end of the animation so the slide-out stays visible.
     */
    private void setKeyBoardViewAnima(boolean isShow) {
        if (isShow) {
            mKeyBoardView.setVisibility(View.VISIBLE);
            mKeyBoardView.startAnimation(mShowAnima);
        } else {
            mKeyBoardView.startAnimation(mHideAnima);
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

    public void ActionBack(View v) {
        // The button and the hardware back key lead to the same confirmation dialog.
        showPromptDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPromptDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class PaymentListener implements View.OnClickListener {

        public void onClick(View v) {
            if (v.getId() == R.id.pay_password_view) {
                if (isClick) {
                    setKeyBoardViewAnima(isClick);
                    isClick = false;
                } else {
                    setKeyBoardViewAnima(isClick);
                    isClick = true;
                }
            } else if (v.getId() == R.id.button_next) {
                actionNext();
            }
        }
    }

    /**
     * Confirming dismisses the dialog and sends the cancel event with no bundle; cancelling only
     * dismisses it.
     */
    public void showPromptDialog(Activity activity) {
        showDialog = new VFShowDialog(activity);
        showDialog.setContent("您确定放弃此操作吗?");
        showDialog.setOKText("确定");
        showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
            @Override
            public void onComplete(DialogInterface dialog) {
                dialog.dismiss();
                getActivityListener().onEvent(SET_PAYPWD_CANCEL_CODE, null);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        showDialog.show();
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

}

/*
 * A small dialog-style activity that tells the user a ticket has expired and offers only a close
 * button. It reuses the other-device login dialog layout and hides that layout's center block and
 * re-login button. A runnable posted to the content view then replaces margins and text sizes. A
 * touch outside the window finishes it: directly on newer platforms, and through reflection on
 * older ones.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreto.paysdk.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 请重试对话框
 */
public class RetryPromptActivity extends Activity {

    /**
     * 关闭按钮
     */
    private TextView mCloseBtn;

    private TextView mContentView;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_from_other_device_dialog); // 设置布局
        setCloseOnTouchOutside(true); // 设置点击外部框消失

        mTitleView = (TextView) findViewById(R.id.tvTitle);

        mContentView = (TextView) findViewById(R.id.tvTip1);
        // The shared layout serves another dialog, so the parts this prompt does not use are
        // removed from the layout with GONE.
        findViewById(R.id.llCenter).setVisibility(View.GONE);
        findViewById(R.id.btnReLogin).setVisibility(View.GONE);

        mContentView.setText(R.string.tk_expire_prompt);

        mCloseBtn = (TextView) findViewById(R.id.btnCancel);
        // The cancel button is relabelled as close and only finishes the activity.
        mCloseBtn.setText(R.string.close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs on a later pass of the UI thread, after onCreate returns, and overrides the shared
        // layout's sizes: margins of layout_margin_30 above and below the text, then 24sp for the
        // title and 18sp for the text and button. The cast needs the content view's parent to
        // supply MarginLayoutParams.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mContentView.getLayoutParams();
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.layout_margin_30);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.layout_margin_30);
                mContentView.setLayoutParams(params);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mCloseBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        });
    }

    /**
     * 实现activity在外部点击时 消失
     */
    private void setCloseOnTouchOutside(boolean finish) {
        // From HONEYCOMB on, the public setFinishOnTouchOutside is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(finish);
        } else {
            // 低版本通过反射调用 Window.setCloseOnTouchOutside
            try {
                // Below HONEYCOMB, Window.setCloseOnTouchOutside is looked up and invoked by
                // reflection; any lookup or invoke failure is only printed, and outside touches
                // then leave the activity open.
                Class clz = Class.forName("android.view.Window");

                Method method = clz.getMethod("setCloseOnTouchOutside", boolean.class);
                method.invoke(getWindow(), finish);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}

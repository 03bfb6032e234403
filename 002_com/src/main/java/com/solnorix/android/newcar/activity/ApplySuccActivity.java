/*
 * Confirmation screen shown after a submission. It keeps the orderNo extra and wires the
 * refer_list view to ApplySuccessDetailListener. Both the title's back button and the hardware
 * back key start HomeActivity instead of simply closing.
 */
package com.solnorix.android.newcar.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.solnorix.android.activity.HomeActivity;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

public class ApplySuccActivity extends BaseActivity {

    String orderNo;

    @Override
    protected void onInit() {
        titleBar.setLeftBtnText(getString(R.string.closed));
        titleBar.setRightBtnVisibility(View.GONE);
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void afterSetup() {
        findViewById(R.id.refer_list)
                .setOnClickListener(new ApplySuccessDetailListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.submit_succ;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_apply_succ;
    }

    @Override
    protected void onBackClicked() {
        // This override only starts HomeActivity; it does not finish this activity itself.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            // Returning true consumes the back key so the default finish does not run; other keys
            // go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

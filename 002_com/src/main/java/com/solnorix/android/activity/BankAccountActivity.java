/*
 * Shows the bank account screen: title and layout come from the two resource getters, the right
 * title button is hidden during init, and after setup the call button gets a click listener built
 * with this activity.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.view.View;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

/**
 * 银行信息页面
 */
public class BankAccountActivity extends BaseActivity {

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        findViewById(R.id.callButton).setOnClickListener(new PhoneCallClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.bank_account;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bank_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

/*
 * Opens the set-payment-password screen when the task starts, then passes each event to the base
 * class and to the first-show handling. isSucceed always returns true, so the task counts as
 * succeeded once the screen is launched, whatever the screen later reports.
 */
package com.dorreto.paysdk.task.paypwd.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFSetPaymentPwdActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 设置支付密码UI核心逻辑
 */
public class PayPwdSetUIJumpTaskImpl extends AbstractTask {
    public PayPwdSetUIJumpTaskImpl(EngineContext ctx) {
        super(ctx);
    }

    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(),
                VFSetPaymentPwdActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onEvent(int code, Bundle bundle) {
        super.onEvent(code, bundle);
        handleActivityFirstShowEvent(code, bundle);
    }

    @Override
    public boolean isSucceed() {
        return true;
    }

}

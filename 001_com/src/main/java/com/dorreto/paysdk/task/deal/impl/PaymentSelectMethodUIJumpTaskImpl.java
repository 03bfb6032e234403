/*
 * Opens the payment-method selection screen and otherwise only passes activity events to the base
 * class and handleActivityFirstShowEvent.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.deal.VFSelectPaymentMethodActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 
 * 功能：该类是选择支付方式流程的任务：界面跳转
 * 
 */
public class PaymentSelectMethodUIJumpTaskImpl extends AbstractTask {

    public PaymentSelectMethodUIJumpTaskImpl(EngineContext enginContext) {
        super(enginContext);
    }

    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(), VFSelectPaymentMethodActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isSucceed() {
        // Always true: this task only launches a screen, so it has no outcome of its own to
        // report.
        return true;
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        super.onEvent(event, bundle);
        handleActivityFirstShowEvent(event, bundle);
    }

}

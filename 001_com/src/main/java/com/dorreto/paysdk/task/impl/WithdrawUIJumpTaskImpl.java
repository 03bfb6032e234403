/*
 * Opens the withdrawal screen and always reports success. Events go to the base handler first,
 * then through the first-show handling.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFWithdrawActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 提现任务
 * 
 */
public class WithdrawUIJumpTaskImpl extends AbstractTask {
    public WithdrawUIJumpTaskImpl(EngineContext context) {
        super(context);
    }

    /**
     * 启动提现界面
     */
    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(), VFWithdrawActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isSucceed() {
        // Always true; opening the screen is treated as the task's whole job.
        return true;
    }


    @Override
    public void onEvent(int eventCode, Bundle intentParam) {
        super.onEvent(eventCode, intentParam);
        handleActivityFirstShowEvent(eventCode, intentParam);
    }

}

/*
 * Opens the transfer-to-card entry screen with a forward slide transition. Activity events are
 * only passed to the base class and handleActivityFirstShowEvent, and the task always reports
 * success.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.activity.deal.VFTransfer2CardActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 转账相关流程的任务：界面跳转
 */
public class Transfer2CardUIJumpTaskImpl extends AbstractTask {

    public Transfer2CardUIJumpTaskImpl(EngineContext enginContext) {
        super(enginContext);
    }

    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(), VFTransfer2CardActivity.class);
        mContext.startActivity(intent);
        // Called on the current activity right after startActivity, which is when Android applies
        // a custom transition to the launch just made.
        mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
    }

    @Override
    public boolean isSucceed() {
        return true;
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        super.onEvent(event, bundle);
        handleActivityFirstShowEvent(event, bundle);
    }
}

/*
 * Finishes an online-bank recharge by reacting to events instead of doing work at start. Event 100
 * stores an OK result, closes every engine activity and finishes the task. SUBMIT_TASK_END
 * finishes the task without storing a result. Any other event is ignored, and both handled events
 * set isSuccess.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 离开网银支付返回的响应事件，进行切换。
 */
public class PaymentOnlineBankCloseRechargeTaskImpl extends AbstractTask {

    private VFPayParam mParam;
    private boolean isSuccess;
	/**
	 * Event code that ends the task without a result model.
	 */
	public static int SUBMIT_TASK_END = 70001;

    public PaymentOnlineBankCloseRechargeTaskImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
    }

    /**
     * Left empty: nothing happens at start, and the task advances only through onEvent.
     */
    @Override
    protected void startTaskDelegate() {
    }

    @Override
    public void onEvent(int event, Bundle args) {
        if (event == 100) {
            isSuccess = true;
            extractResult(VFPayCodeEnum.OK.getPayCode(), "充值结束");
            // All activities are closed before the listener learns the task has finished.
            EngineFactory.getCurrentEngine().finishAllActivity();
            taskListener.taskFinished(this);
            
        } else if (event == SUBMIT_TASK_END) {
        	isSuccess = true;
            taskListener.taskFinished(this);
		}
    }

    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

    private void extractResult(int code, String message) {
        VFSDKResultModel model = new VFSDKResultModel();
        model.setResultCode(code);
        model.setMessage(message);
        setResultData(model);
    }
}

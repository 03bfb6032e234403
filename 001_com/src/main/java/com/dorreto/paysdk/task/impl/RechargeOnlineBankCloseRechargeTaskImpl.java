/*
 * Ends the online-bank recharge flow according to the event code passed to onEvent: 100 marks
 * success with an OK result, 101 marks failure with result code 0, and SUBMIT_TASK_END marks
 * success without setting any result data. The first two also close every activity of the current
 * engine; any other code is ignored.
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

/***
 * 网银充值页面任务
 * 
 */
public class RechargeOnlineBankCloseRechargeTaskImpl extends AbstractTask {
	
	public static int SUBMIT_TASK_END=70001;
	private boolean isSuccess;
	private VFPayParam mParam;

	public RechargeOnlineBankCloseRechargeTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		
		//100表示充值成功，101表示支付失败
		if(eventCode==100){
			isSuccess = true;
			
			extractResult(VFPayCodeEnum.OK.getPayCode(), "充值结束");
			
			EngineFactory.getCurrentEngine().finishAllActivity();
			taskListener.taskFinished(this);

			return;
		}else if(eventCode ==101){
			isSuccess = false;
			extractResult(0,"支付失败");
			taskListener.taskFinished(this);
			// In this branch the listener is notified before the activities are closed; the 100
			// branch closes them first.
			EngineFactory.getCurrentEngine().finishAllActivity();
			return;
		}else if(eventCode==SUBMIT_TASK_END){
			isSuccess = true;
			taskListener.taskFinished(this);
			return ;
		}else{
			return ;
		}

	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	private void extractResult(int resultCode,String message) {
		// The result model here carries only a code and message; no trade type is set.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}

/*
 * Adding a bank card runs three tasks in order: AddBankCardUIJumpTaskImpl, AuthTaskImpl, then
 * AddBankCardTaskImpl. No task is inserted while the flow runs, and the lifecycle hooks are empty.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.addbank.impl.AddBankCardTaskImpl;
import com.dorreto.paysdk.task.addbank.impl.AddBankCardUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;

/**
 * <p>
 * ClassName: AddBankEngine
 * </p>
 * <p>
 * Function: 添加银行卡引擎
 * </p>
 * 
 */
public class AddBankEngine extends Engine {

	@Override
	protected void initEngineDelegete(final EngineContext engineCtx) {
		
		//1、绑卡UI跳转
		AbstractTask addBankCardUIJumpTask=new AddBankCardUIJumpTaskImpl(engineCtx);
		taskChain.add(addBankCardUIJumpTask);

        //2、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        taskChain.add(authTask);
        
        //3、进行绑卡
         AbstractTask addBankCardTask = new AddBankCardTaskImpl(engineCtx);
         taskChain.add(addBankCardTask);
	}

	@Override
	protected void onFail(final AbstractTask lastTask) {
	}

	@Override
	protected void onSucceed() {
	}

	@Override
	public void preTaskFinished(final AbstractTask task) {
	}
	
	@Override
	protected VFSDKResultModel getNotifiyResult(final AbstractTask lastTask) {
		// The new model is replaced on both branches, so the caller receives the finishing task's
		// own getResultData, whether that task failed partway or was the last in the chain.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		if (!lastTask.isSucceed()) {
			resultModel = lastTask.getResultData();
		} else {
			resultModel = lastTask.getResultData();
		}
		return resultModel;
	}
}

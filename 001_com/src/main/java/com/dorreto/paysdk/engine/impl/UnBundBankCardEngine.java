/*
 * Runs bank-card unbinding as four chained tasks: the account screen, login, the payment-password
 * check, then the unbind itself. preTaskFinished adds password setup when login returns code 500.
 * getNotifiyResult returns the given task's result data.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPswHaveNextWorkTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;
import com.dorreto.paysdk.task.impl.UnBundBankCardTaskImpl;

public class UnBundBankCardEngine extends Engine {

	@Override
	protected void preTaskFinished(AbstractTask task) {
		// 设置支付密码
		if (task instanceof AuthTaskImpl) {
			if (task.getTaskCode() == 500) {
				insertTask(new SetPaymentPwdTaskImpl(this.engineContext));
			}
		} 
	}

	@Override
	protected void onFail(AbstractTask task) {

	}

	@Override
	protected void onSucceed() {
	}

	@Override
	protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
		// Both branches return task.getResultData(), which replaces the new model.
		VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!task.isSucceed()) {
        	resultModel = task.getResultData();
        } else {
        	resultModel = task.getResultData();
        }
        return resultModel;
	}

	@Override
	protected void initEngineDelegete(EngineContext engineContext) {
		//账户选择画面
        final AbstractTask payemntUiTask = new PaymentUIJumpTaskImpl(engineContext);
        taskChain.add(payemntUiTask);
        
        //        让user登陆
        AbstractTask authTask = new AuthTaskImpl(engineContext);
        taskChain.add(authTask);
        
        // The password check is added before the unbind task, so it sits ahead of it in taskChain.
        AbstractTask checkPayPwd = new CheckPayPswHaveNextWorkTaskImpl(engineContext);
        taskChain.add(checkPayPwd);
        
        //进行解绑
        AbstractTask transferUItask = new UnBundBankCardTaskImpl(engineContext);
        taskChain.add(transferUItask);

	}

}

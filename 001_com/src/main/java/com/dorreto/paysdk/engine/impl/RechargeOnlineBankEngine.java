/*
 * Sets up online-bank recharge as a fixed five-task chain: the recharge screen, login, pay-method
 * fetch, voucher creation, then loading the online-bank page. preTaskFinished is empty, so nothing
 * is ever inserted and the chain stays as built. getNotifiyResult returns the given task's result
 * data.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankGetPayMethodTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankPaymentTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankVouTaskImpl;

/**
 * 网银充值
 */
public class RechargeOnlineBankEngine extends Engine {

	@Override
	protected void initEngineDelegete(EngineContext context) {

		// 网银充值画面
		AbstractTask task = new RechargeOnlineBankUIJumpTaskImpl(context);
		taskChain.add(task);

		// 用户登陆
		AbstractTask authTask = new AuthTaskImpl(context);
		taskChain.add(authTask);
		
		//获取支付方式
		AbstractTask getPayMethodTask = new RechargeOnlineBankGetPayMethodTaskImpl(context);
		// Login is added before the pay-method fetch and voucher creation, the same ordering
		// PaymentEngine uses.
		taskChain.add(getPayMethodTask);

		// 进行网银充值
		AbstractTask rechargeOnlineBankTask = new RechargeOnlineBankVouTaskImpl(context);
		taskChain.add(rechargeOnlineBankTask);

		// 加载网银页面
		AbstractTask loadOnlineBankTask = new RechargeOnlineBankPaymentTaskImpl(context);
		taskChain.add(loadOnlineBankTask);
	}

	@Override
	protected void onFail(AbstractTask task) {
	}

	@Override
	protected void onSucceed() {
	}

	/**
	 * Empty override: unlike RechargeEngine, no login code adds card binding or password setup
	 * here.
	 */
	@Override
    public void preTaskFinished(AbstractTask task) {
        
    }

	@Override
	protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
		// Success and failure both yield task.getResultData(), and the new model is discarded.
		VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!task.isSucceed()) {
            resultModel = task.getResultData();
        } else {
            resultModel = task.getResultData();
        }
        return resultModel;
	}
}

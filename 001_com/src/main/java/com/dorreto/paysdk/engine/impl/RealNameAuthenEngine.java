/*
 * Sets up real-name authentication as four chained tasks: the authentication screen, login, a
 * recharge made for the authentication, then loading the online-bank payment page. preTaskFinished
 * inserts nothing, so the chain keeps exactly these tasks. getNotifiyResult returns the given
 * task's result data directly.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.RealNameAuthenUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeForRealNameAuthTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankPaymentTaskImpl;

public class RealNameAuthenEngine extends Engine {

    @Override
    protected void initEngineDelegete(EngineContext context) {

    	// 实名认证页面
    	AbstractTask  realnameAuthenUITask= new RealNameAuthenUIJumpTaskImpl(context);
        taskChain.add(realnameAuthenUITask);

        // 用户登陆
        AbstractTask authTask = new AuthTaskImpl(context);

        taskChain.add(authTask);
        
        //进行实名认证充值
        AbstractTask  rechargeOnlineBankTask= new RechargeForRealNameAuthTaskImpl(context);
        // The recharge step comes before the page-loading task, which here is the same
        // RechargeOnlineBankPaymentTaskImpl class that RechargeOnlineBankEngine ends with.
        taskChain.add(rechargeOnlineBankTask);
        
        //加载网银页面
        AbstractTask  loadOnlineBankTask= new RechargeOnlineBankPaymentTaskImpl(context);
        taskChain.add(loadOnlineBankTask);
    }

	@Override
	protected void preTaskFinished(AbstractTask task) {
		
	}


	@Override
	protected void onFail(AbstractTask task) {
	
	}


	@Override
	protected void onSucceed() {
	
	}


	@Override
	protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
		return task.getResultData();
	}

}

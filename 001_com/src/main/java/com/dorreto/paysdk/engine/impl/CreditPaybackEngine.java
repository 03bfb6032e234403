/*
 * Credit card repayment runs five tasks in order: CreditPaybackSelectMethodUIJumpTaskImpl,
 * AuthTaskImpl, CreditPaybackVouTaskImpl, CheckPayPswHaveNextWorkTaskImpl and
 * CreditPaybackTaskImpl. A successful authentication with task code 500 has a
 * SetPaymentPwdTaskImpl inserted right after it, so that task runs before the voucher task.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.deal.impl.CreditPaybackSelectMethodUIJumpTaskImpl;
import com.dorreto.paysdk.task.deal.impl.CreditPaybackTaskImpl;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPswHaveNextWorkTaskImpl;
import com.dorreto.paysdk.task.impl.CreditPaybackVouTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

/**
 * <p>
 * ClassName: CreditPaybackEngine
 * </p>
 * <p>
 * Function: 信用卡还款执行引擎
 * </p>
 */
public class CreditPaybackEngine extends Engine {

	@Override
	protected void initEngineDelegete(final EngineContext engineCtx) {

		//1、渠道选择UI跳转
		AbstractTask paymentUiTask = new CreditPaybackSelectMethodUIJumpTaskImpl(engineCtx);
		taskChain.add(paymentUiTask);

		//2、登录鉴权
		AbstractTask authTask = new AuthTaskImpl(engineCtx);
		taskChain.add(authTask);

		// 3、支付（凭证支付）
		AbstractTask vouPayTask = new CreditPaybackVouTaskImpl(engineCtx);
		taskChain.add(vouPayTask);

		//4、判断支付密码的下一步工作
		AbstractTask getPayPasswordTask = new CheckPayPswHaveNextWorkTaskImpl(engineCtx);
		taskChain.add(getPayPasswordTask);

		//5、支付
		AbstractTask paymentAllTask = new CreditPaybackTaskImpl(engineCtx);
		taskChain.add(paymentAllTask);
	}

	@Override
	protected void onFail(final AbstractTask lastTask) {
	}

	@Override
	protected void onSucceed() {
	}

	@Override
	public void preTaskFinished(final AbstractTask task) {

		// 如果被判定为首次设置密码
		if (task instanceof AuthTaskImpl && task.getTaskCode() == 500) {
			AbstractTask setPaymentPwdTask = new SetPaymentPwdTaskImpl(engineContext);
			insertTask(setPaymentPwdTask);
		}
	}

	@Override
	protected VFSDKResultModel getNotifiyResult(final AbstractTask lastTask) {
		// Whichever way the last task ended, its own result data is returned.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		if (!lastTask.isSucceed()) {
			resultModel = lastTask.getResultData();
		} else {
			resultModel = lastTask.getResultData();
		}
		return resultModel;
	}
}

/*
 * Runs PaymentUIJumpTaskImpl, AuthTaskImpl and CheckPayPayTaskImpl in that order. A successful
 * authentication with task code 500 gets a SetPaymentPwdTaskImpl run right after it, before
 * CheckPayPayTaskImpl.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPayTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

/**
 * <p>
 * ClassName: CheckPwdEngine
 * </p>
 * <p>
 * Function: 校验支付密码引擎
 * </p>
 */
public class CheckPwdEngine extends Engine {

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {
        //1、输入支付密码UI跳转
        AbstractTask payemntUiTask = new PaymentUIJumpTaskImpl(engineCtx);
        taskChain.add(payemntUiTask);

        //2、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        taskChain.add(authTask);

        // 3、校验支付密码
        AbstractTask checkPayPwd = new CheckPayPayTaskImpl(engineCtx);
        taskChain.add(checkPayPwd);
    }

    @Override
    protected void preTaskFinished(AbstractTask lastTask) {

        // 如果被判定为首次设置密码
        if (lastTask instanceof AuthTaskImpl && lastTask.getTaskCode() == 500) {
            AbstractTask setPaymentPwdTask = new SetPaymentPwdTaskImpl(engineContext);
            insertTask(setPaymentPwdTask);
        }
    }

    @Override
    protected void onFail(final AbstractTask lastTask) {
    }

    @Override
    protected void onSucceed() {
    }

    @Override
    protected VFSDKResultModel getNotifiyResult(final AbstractTask lastTask) {
        // Both branches return the finishing task's getResultData, and the model built first is
        // discarded.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!lastTask.isSucceed()) {
            resultModel = lastTask.getResultData();
        } else {
            resultModel = lastTask.getResultData();
        }
        return resultModel;
    }

}

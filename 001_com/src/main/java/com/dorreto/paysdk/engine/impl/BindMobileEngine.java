/*
 * Runs PaymentUIJumpTaskImpl, AuthTaskImpl, CheckPayPswHaveNextWorkTaskImpl and
 * BindPhoneCheckOldPhoneTaskImpl in that order. When authentication succeeds with task code 500, a
 * SetPaymentPwdTaskImpl is run right after it.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.account.impl.BindPhoneCheckOldPhoneTaskImpl;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPswHaveNextWorkTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

public class BindMobileEngine extends Engine {

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {

        //1、输入支付密码UI跳转
        AbstractTask payemntUiTask = new PaymentUIJumpTaskImpl(engineCtx);
        taskChain.add(payemntUiTask);

        //2、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        taskChain.add(authTask);

        //3、判断支付密码的下一步工作
        AbstractTask checkPayPwd = new CheckPayPswHaveNextWorkTaskImpl(engineCtx);
        taskChain.add(checkPayPwd);

        //4、进行修改手机
        AbstractTask checkOldPhoneTask = new BindPhoneCheckOldPhoneTaskImpl(engineCtx);
        taskChain.add(checkOldPhoneTask);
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
    protected void onFail(AbstractTask lastTask) {
    }

    @Override
    protected void onSucceed() {
    }

    @Override
    protected VFSDKResultModel getNotifiyResult(AbstractTask lastTask) {
        // The caller gets the finishing task's own result data on both branches.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!lastTask.isSucceed()) {
            resultModel = lastTask.getResultData();
        } else {
            resultModel = lastTask.getResultData();
        }
        return resultModel;
    }
}

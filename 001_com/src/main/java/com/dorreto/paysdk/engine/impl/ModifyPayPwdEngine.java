/*
 * Runs three tasks in order: PayPwdModifyUIJumpTaskImpl, AuthTaskImpl and PayPwdModifyTaskImpl. No
 * task is inserted while the flow runs, and the success and failure hooks are empty, so outcomes
 * reach the caller only through getNotifiyResult.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdModifyTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdModifyUIJumpTaskImpl;

public class ModifyPayPwdEngine extends Engine {

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {
        //1、修改支付密码UI跳转
        AbstractTask payPwdModifyUIJumpTask = new PayPwdModifyUIJumpTaskImpl(engineCtx);
        taskChain.add(payPwdModifyUIJumpTask);

        //2、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        taskChain.add(authTask);

        //3、修改支付密码
        AbstractTask payPwdModifyTask = new PayPwdModifyTaskImpl(engineCtx);
        taskChain.add(payPwdModifyTask);
    }

    @Override
    protected void preTaskFinished(AbstractTask lastTask) {
    }

    @Override
    protected void onFail(AbstractTask lastTask) {
    }

    @Override
    protected void onSucceed() {
    }

    @Override
    protected VFSDKResultModel getNotifiyResult(AbstractTask lastTask) {
        // Both branches return the finishing task's own result data, so a failure partway reports
        // that task, and a full run reports PayPwdModifyTaskImpl's result.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!lastTask.isSucceed()) {
            resultModel = lastTask.getResultData();
        } else {
            resultModel = lastTask.getResultData();
        }
        return resultModel;
    }

}

/*
 * Runs PayPwdSetUIJumpTaskImpl, AuthTaskImpl and PayPwdSetTaskImpl in that order, with no
 * insertion while the flow runs. preTaskFinished and the success and failure hooks are empty.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdSetTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdSetUIJumpTaskImpl;

public class PayPwdSetEngine extends Engine {

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {

        //1、设置支付密码UI跳转
        AbstractTask payPwdSetUIJumpTask = new PayPwdSetUIJumpTaskImpl(engineCtx);
        taskChain.add(payPwdSetUIJumpTask);

        //2、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        // Authentication sits after the UI jump, so PayPwdSetTaskImpl starts only once both
        // earlier tasks have succeeded.
        taskChain.add(authTask);

        //3、设置支付密码
        AbstractTask payPwdSetTask = new PayPwdSetTaskImpl(engineCtx);
        taskChain.add(payPwdSetTask);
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
        // The result is always the finishing task's getResultData: the failing task's if the chain
        // stopped early, else PayPwdSetTaskImpl's.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!lastTask.isSucceed()) {
            resultModel = lastTask.getResultData();
        } else {
            resultModel = lastTask.getResultData();
        }
        return resultModel;
    }

}

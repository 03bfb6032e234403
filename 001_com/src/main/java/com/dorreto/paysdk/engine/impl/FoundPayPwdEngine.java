/*
 * Runs five tasks in order: RealNameCheckUIJumpTaskImpl, AuthTaskImpl, RealNameCheckTaskImpl,
 * FoundPayPwdTaskImpl and FoundPayPwdVerifySmsTaskImpl. Nothing is inserted after authentication
 * because preTaskFinished is empty, so the chain keeps exactly these five steps, and a failure in
 * any step stops the flow in Engine.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.FoundPayPwdTaskImpl;
import com.dorreto.paysdk.task.impl.FoundPayPwdVerifySmsTaskImpl;
import com.dorreto.paysdk.task.impl.RealNameCheckTaskImpl;
import com.dorreto.paysdk.task.impl.RealNameCheckUIJumpTaskImpl;

public class FoundPayPwdEngine extends Engine {

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {
        //0、实名检查 UI跳转
        AbstractTask realNameCheckUIJumpTask = new RealNameCheckUIJumpTaskImpl(engineCtx);
        // Tasks run in the order they are added, and a failure at any step ends the flow with that
        // task's result.
        taskChain.add(realNameCheckUIJumpTask);

        //1、登录鉴权
        AbstractTask authTask = new AuthTaskImpl(engineCtx);
        taskChain.add(authTask);

        //2、实名检查
        AbstractTask renlNameCheckTask = new RealNameCheckTaskImpl(engineCtx);
        taskChain.add(renlNameCheckTask);

        // 3、找回支付密码
        AbstractTask foundPayPwdTask = new FoundPayPwdTaskImpl(engineCtx);
        taskChain.add(foundPayPwdTask);

        // 4、验证短信验证码
        AbstractTask verifySmsTask = new FoundPayPwdVerifySmsTaskImpl(engineCtx);
        taskChain.add(verifySmsTask);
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
        // The caller receives the finishing task's getResultData on both branches, and the new
        // model is discarded.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!lastTask.isSucceed()) {
            resultModel = lastTask.getResultData();
        } else {
            resultModel = lastTask.getResultData();
        }
        return resultModel;
    }

}

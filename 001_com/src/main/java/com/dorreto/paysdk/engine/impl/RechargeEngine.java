/*
 * Drives a recharge: initEngineDelegete appends a method-selection screen, login, the recharge, a
 * payment and an SMS confirmation in that order. preTaskFinished grows the chain from task codes.
 * After login, code 201 queues card binding and code 500 queues password setup; a binding code of
 * 101 queues a recharge-side card bind, and that task's code 107 queues a quick-account SMS check.
 * getNotifiyResult returns the result data of the task it receives.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.BindBankCardTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentTaskImpl;
import com.dorreto.paysdk.task.impl.QuickAccountVerifySmsTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeBindCardTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.RechargeVerifySmsTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

/**
 * 充值任务
 */
public class RechargeEngine extends Engine {
    @Override
    protected void initEngineDelegete(EngineContext context) {

        // 充值支付方式选择画面
        AbstractTask task = new RechargeUIJumpTaskImpl(context);
        taskChain.add(task);

        // 用户登陆
        AbstractTask authTask = new AuthTaskImpl(context);
        taskChain.add(authTask);

        // 充值
        AbstractTask rechargeTask = new RechargeTaskImpl(context);
        taskChain.add(rechargeTask);

        // 支付
        AbstractTask paymentTask = new PaymentTaskImpl(context);
        taskChain.add(paymentTask);

        // 充值短信确认：快捷卡支付
        AbstractTask rechargeSmsTask = new RechargeVerifySmsTaskImpl(context);
        taskChain.add(rechargeSmsTask);

    }

    @Override
    protected void onFail(AbstractTask task) {

    }

    @Override
    protected void onSucceed() {

    }

    @Override
    protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
        // Either branch returns task.getResultData(), so the new model is always overwritten.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!task.isSucceed()) {
            resultModel = task.getResultData();
        } else {
            resultModel = task.getResultData();
        }
        return resultModel;
    }

    @Override
    public void preTaskFinished(AbstractTask task) {
        // Codes are checked per task class, so the same number can lead to different steps in
        // different branches, and an unmatched class or code inserts nothing. Example: login ends
        // with 201, so BindBankCardTaskImpl is inserted; if that task ends with 101,
        // RechargeBindCardTaskImpl follows; if that one ends with 107,
        // QuickAccountVerifySmsTaskImpl follows.
        if (task instanceof AuthTaskImpl) {
            if (task.getTaskCode() == 201) {
                insertTask(new BindBankCardTaskImpl(this.engineContext));
            } else if (task.getTaskCode() == 500) {
                insertTask(new SetPaymentPwdTaskImpl(this.engineContext));
            }
        } else if (task instanceof BindBankCardTaskImpl) {
            if (task.getTaskCode() == 101) {
                insertTask(new RechargeBindCardTaskImpl(this.engineContext));
            }
        } else if (task instanceof RechargeBindCardTaskImpl) {
            if (task.getTaskCode() == 107) {
                insertTask(new QuickAccountVerifySmsTaskImpl(this.engineContext));
            } 
        }
    }
}

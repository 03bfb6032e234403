/*
 * Builds the payment flow as an ordered task chain with one conditional step. initEngineDelegete
 * appends seven tasks in a fixed order: the method-selection screen, login, voucher fetch,
 * pay-method fetch, method selection, the payment-password check and then the combined payment
 * task. preTaskFinished adds a password-setup task only when login reports code 500.
 * getNotifiyResult hands back the result data carried by whichever task it is given.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.deal.impl.PaymentAllTaskImpl;
import com.dorreto.paysdk.task.deal.impl.PaymentSelectMethodTaskImpl;
import com.dorreto.paysdk.task.deal.impl.PaymentSelectMethodUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPswHaveNextWorkTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentGetPayMethodTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentVouTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

public class PaymentEngine extends Engine {

    /**
     * The order of the add calls sets each task's position in taskChain, so login sits ahead of
     * the voucher and pay-method fetch tasks here.
     */
    @Override
    protected void initEngineDelegete(EngineContext engineContext) {

        // 支付方式选择
        AbstractTask paymentUiTask = new PaymentSelectMethodUIJumpTaskImpl(engineContext);
        taskChain.add(paymentUiTask);

        // 用户登录
        AbstractTask authTask = new AuthTaskImpl(engineContext);
        taskChain.add(authTask);

        // 获取凭证号
        AbstractTask vouPayTask = new PaymentVouTaskImpl(engineContext);
        taskChain.add(vouPayTask);

        // 获取支付方式
        AbstractTask payMethodTask = new PaymentGetPayMethodTaskImpl(engineContext);
        taskChain.add(payMethodTask);

        // 选择支付方式
        AbstractTask paySelectMethodTask = new PaymentSelectMethodTaskImpl(engineContext);
        taskChain.add(paySelectMethodTask);

        // 取支付密码
        AbstractTask getPayPasswordTask = new CheckPayPswHaveNextWorkTaskImpl(engineContext);
        taskChain.add(getPayPasswordTask);

        // 支付处理
        AbstractTask paymentAllTask = new PaymentAllTaskImpl(engineContext);
        taskChain.add(paymentAllTask);

    }

    @Override
    public void preTaskFinished(AbstractTask task) {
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
        // Both branches return task.getResultData(), so success and failure read from the same
        // source and the freshly built model is replaced in either case.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!task.isSucceed()) {
            resultModel = task.getResultData();
        } else {
            resultModel = task.getResultData();
        }
        return resultModel;
    }

}

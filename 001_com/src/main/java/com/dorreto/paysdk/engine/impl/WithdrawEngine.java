/*
 * Sets up a withdrawal as the screen, login, withdrawal and payment tasks, in that order.
 * preTaskFinished extends the chain based on login codes and on the card-binding result.
 * getNotifiyResult returns the given task's result data for both success and failure.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.BindBankCardTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;
import com.dorreto.paysdk.task.impl.WithdrawBindCardTaskImpl;
import com.dorreto.paysdk.task.impl.WithdrawTaskImpl;
import com.dorreto.paysdk.task.impl.WithdrawUIJumpTaskImpl;

public class WithdrawEngine extends Engine {

    @Override
    protected void initEngineDelegete(EngineContext context) {

        // 提现支付方式选择画面
        final AbstractTask withdrawUITask = new WithdrawUIJumpTaskImpl(context);
        taskChain.add(withdrawUITask);

        // 用户登陆
        AbstractTask authTask = new AuthTaskImpl(context);
        taskChain.add(authTask);

        // 账户提现
        AbstractTask withdrawTask = new WithdrawTaskImpl(context);
        taskChain.add(withdrawTask);

        //提现支付
        AbstractTask paymentTask = new PaymentTaskImpl(context);
        taskChain.add(paymentTask);

    }

    @Override
    protected void onFail(AbstractTask task) {

    }

    @Override
    protected void onSucceed() {

    }

    @Override
    protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
        // Either branch reads task.getResultData(), so the freshly built model is never returned.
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
        // Login code 201 inserts card binding, and code 500 inserts password setup. Binding
        // continues here only on code 102, which inserts WithdrawBindCardTaskImpl, whereas
        // RechargeEngine reacts to 101 from the same task class. Any other code inserts nothing.
        if (task instanceof AuthTaskImpl) {
            if (task.getTaskCode() == 201) {
                insertTask(new BindBankCardTaskImpl(this.engineContext));
            } else if (task.getTaskCode() == 500) {
                insertTask(new SetPaymentPwdTaskImpl(this.engineContext));
            }
        } else if (task instanceof BindBankCardTaskImpl) {
            if (task.getTaskCode() == 102) {
                insertTask(new WithdrawBindCardTaskImpl(this.engineContext));
            } 
        }
    }
}

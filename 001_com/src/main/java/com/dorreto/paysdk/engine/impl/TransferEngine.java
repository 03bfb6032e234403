/*
 * Builds a transfer flow whose task chain depends on the transfer_mode value in the SDK
 * configuration bundle. A mode of "0", or no mode at all, gives a transfer to an account, and "1"
 * gives a transfer to a bank card. "all" gives a mode-selection screen, and one of those two
 * sequences is appended once that screen reports its choice through preTaskFinished. The same hook
 * inserts password setup after login and a success screen after account payment, and
 * getNotifiyResult returns the given task's result data.
 */
package com.dorreto.paysdk.engine.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.deal.impl.DealResultTaskImpl;
import com.dorreto.paysdk.task.deal.impl.Transfer2CardPayTaskImpl;
import com.dorreto.paysdk.task.deal.impl.Transfer2CardUIJumpTaskImpl;
import com.dorreto.paysdk.task.deal.impl.Transfer2CardVouTaskImpl;
import com.dorreto.paysdk.task.deal.impl.TransferModeSelectTaskImpl;
import com.dorreto.paysdk.task.impl.AuthTaskImpl;
import com.dorreto.paysdk.task.impl.CheckPayPswHaveNextWorkTaskImpl;
import com.dorreto.paysdk.task.impl.PaySucessUIJumpTaskImpl;
import com.dorreto.paysdk.task.impl.PaymentTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;
import com.dorreto.paysdk.task.impl.TransferTaskImpl;
import com.dorreto.paysdk.task.impl.TransferUIJumpTaskImpl;

public class TransferEngine extends Engine {

    @Override
    protected void initEngineDelegete(EngineContext context) {

        // Modes are compared case-insensitively. A null bundle, a null mode, "0" or any unknown
        // string falls back to the account sequence; "1" selects the card sequence, and "all" or
        // "ALL" selects the mode screen. Example: transfer_mode "2" reaches the final else and
        // builds the account sequence.
        final Bundle bundle = SDKDataManager.getInstance().getParam().getConfigBundle();
        if (bundle != null) {
            final String strMode = bundle.getString("transfer_mode");
            if (strMode == null || strMode.equalsIgnoreCase("0")) {
                transfer2AccountTaskSequence(context);
            } else {
                if (strMode.equalsIgnoreCase("1")) {
                    transfer2CardTaskSequence(context);
                } else if (strMode.equalsIgnoreCase("all")) {
                    transferModeSelect(context);
                } else {
                    transfer2AccountTaskSequence(context);
                }
            }
        } else {
            transfer2AccountTaskSequence(context);
        }
    }

    /**
     * Appends the screen, login, transfer and account payment to taskChain. preTaskFinished also
     * calls it, and there the tasks land after the mode-selection task.
     */
    private void transfer2AccountTaskSequence(EngineContext context) {
        // 转账账户选择画面
        final AbstractTask transferUItask = new TransferUIJumpTaskImpl(context);
        taskChain.add(transferUItask);

        //        让user登陆
        AbstractTask authTask = new AuthTaskImpl(context);
        taskChain.add(authTask);

        // 进行转账
        AbstractTask transferTask = new TransferTaskImpl(context);
        taskChain.add(transferTask);

        // 进行账户支付
        AbstractTask paymentTask = new PaymentTaskImpl(context);
        taskChain.add(paymentTask);
    }

    /**
     * Unlike the account path, the card sequence fetches a voucher, checks the payment password,
     * pays to the card and ends with the result task.
     */
    private void transfer2CardTaskSequence(EngineContext context) {
        // 转账账户选择画面
        final AbstractTask transfer2CardUiTask = new Transfer2CardUIJumpTaskImpl(context);
        taskChain.add(transfer2CardUiTask);

        //        让user登陆
        AbstractTask authTask = new AuthTaskImpl(context);
        taskChain.add(authTask);

        // 获取凭证号
        AbstractTask transfer2CardVouTask = new Transfer2CardVouTaskImpl(context);
        taskChain.add(transfer2CardVouTask);

        AbstractTask checkPayPwd = new CheckPayPswHaveNextWorkTaskImpl(context);
        taskChain.add(checkPayPwd);

        //转账到银行卡
        AbstractTask payTask = new Transfer2CardPayTaskImpl(context);
        taskChain.add(payTask);

        //结果页面
        AbstractTask resultTask = new DealResultTaskImpl(context);
        taskChain.add(resultTask);
    }

    /**
     * 转账方式选择画面
     */
    private void transferModeSelect(EngineContext context) {
        // 转账方式选择画面
        final AbstractTask transferModeSelecttask = new TransferModeSelectTaskImpl(context);
        // This task is the only one added. The rest of the chain is appended from preTaskFinished,
        // depending on whether the task's code is 800 or 801.
        taskChain.add(transferModeSelecttask);
    }

    @Override
    protected void onFail(AbstractTask task) {

    }

    @Override
    protected void onSucceed() {

    }

    @Override
    protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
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
        // Matching is per task class. Login code 500 inserts password setup, and account-payment
        // code 109 inserts the success screen. For the mode screen, code 800 appends the account
        // sequence and 801 appends the card sequence; any other code adds nothing, so the
        // mode-select chain gets no further tasks.
        if (task instanceof AuthTaskImpl) {
            if (task.getTaskCode() == 500) {
                insertTask(new SetPaymentPwdTaskImpl(this.engineContext));
            }
        } else if (task instanceof PaymentTaskImpl) {
            if (task.getTaskCode() == 109) {
                insertTask(new PaySucessUIJumpTaskImpl(this.engineContext));
            }
        } else if (task instanceof TransferModeSelectTaskImpl) {
            if (task.getTaskCode() == 800) {
                transfer2AccountTaskSequence(this.engineContext);
            } else if (task.getTaskCode() == 801) {
                transfer2CardTaskSequence(this.engineContext);
            }
        }
    }

}

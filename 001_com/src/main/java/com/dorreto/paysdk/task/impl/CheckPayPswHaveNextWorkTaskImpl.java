/*
 * Collects a payment password in a dialog and sends no request itself. On input the encrypted data
 * is stored on SDKDataManager, the task is marked succeeded and taskListener is told it finished.
 * On cancel a failure result with an engine-type-specific message is recorded. The listener is
 * notified and the current activity is closed only after the dialog has dismissed.
 */
package com.dorreto.paysdk.task.impl;

import android.content.DialogInterface;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.view.PaymentDialog;
import com.dorreto.paysdk.view.PaymentView;

public class CheckPayPswHaveNextWorkTaskImpl extends AbstractTask {

    private VFPayParam mParam = SDKDataManager.getInstance().getParam();
    private PaymentDialog mDialog = null;

    /**
     * Set true only by onInputComplete; cancel resets it to false.
     */
    private boolean isSuccess = false;

    public CheckPayPswHaveNextWorkTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {
        mDialog = new PaymentDialog(this.mContext.getCurrentContext());
        mDialog.setPayMoney(null);
        mDialog.setPaymentMode(null);
        mDialog.setOnStatusChangeListener(new PaymentView.OnStatusChangeListener() {
            @Override
            public void onSelectPaymentMode() {
            }

            @Override
            public void onUserCanel() {

                isSuccess = false;
                String strCancelMsg = getCancelMessage();

                extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), strCancelMsg);
                // The dismiss listener must be attached before dismiss is called, otherwise the
                // finish and activity close in onDismiss would never run.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        CheckPayPswHaveNextWorkTaskImpl.this.taskListener.taskFinished(CheckPayPswHaveNextWorkTaskImpl.this);
                        // Assumes a current activity exists at dismissal; there is no null check
                        // here, unlike the other tasks.
                        mContext.getCurrentActivity().finish();
                    }
                });
                mDialog.dismiss();
            }

            @Override
            public void onInputComplete(VFEncryptData result) {
                mDialog.dismiss();
                // The success path builds no result model, so only the encrypted input on
                // SDKDataManager carries the outcome.
                isSuccess = true;
                SDKDataManager.getInstance().setEncryptDataResult(result);

                taskListener.taskFinished(CheckPayPswHaveNextWorkTaskImpl.this);
            }
        });
        mDialog.show();
    }

    // 按引擎类型选择取消提示：8 解绑，13 绑定手机，3 转账
    private String getCancelMessage() {
        // Any engine type not matched below keeps this generic text; for example, type 5 returns
        // the default message.
        String strCancelMsg = "用户取消！";
        if (mParam.getEngineType() == 8) {
            strCancelMsg = "取消解绑！";
        } else if (mParam.getEngineType() == 13) {
            strCancelMsg = "取消绑定手机！";
        } else if (mParam.getEngineType() == 3) {
            strCancelMsg = "取消转账！";
        }
        return strCancelMsg;
    }

    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }

    //失败的结果处理
    private void extractResult(int resultCode, String message) {
        // No trade type is set on this result, unlike the other tasks' result models.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        setResultData(resultModel);
    }

}

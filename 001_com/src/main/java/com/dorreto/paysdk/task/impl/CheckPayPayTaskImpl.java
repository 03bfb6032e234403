/*
 * Shows a payment dialog for the order amount and, once the user enters a password, posts its
 * ciphertext to the password-check endpoint. The request also carries the request ticket, trade
 * ticket, user id, token and order id. Every exit builds a result model through extractResult,
 * notifies taskListener and then closes all engine activities. These exits are user cancel,
 * success, business error and network failure. Only the success callback sets isSuccess, and the
 * server response is kept on SDKDataManager so the result model and later readers share the same
 * JSON.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFOrder;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.view.PaymentDialog;
import com.dorreto.paysdk.view.PaymentView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 验证支付密码任务
 */
public class CheckPayPayTaskImpl extends AbstractTask {

    /**
     * Read once when the task is constructed, so the SDK parameters must already be set on
     * SDKDataManager before this task is created.
     */
    private VFPayParam mParam = SDKDataManager.getInstance().getParam();
    private PaymentDialog mDialog = null;

    /**
     * Stays false on cancel, error and failure; only onSuccess flips it, and isSucceed reports it.
     */
    private boolean isSuccess = false;

    public CheckPayPayTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {
        // The order must be non-null, since its toString is logged and its amount fills the
        // dialog.
        final VFOrder order = mParam.getOrder();

        mDialog = new PaymentDialog(this.mContext.getCurrentContext());
        Logger.d("order: " + order.toString());

        mDialog.setPayMoney(order.getAmount());
        mDialog.setPaymentMode(null);
        mDialog.setOnStatusChangeListener(new PaymentView.OnStatusChangeListener() {
            @Override
            public void onSelectPaymentMode() {
            }

            @Override
            public void onUserCanel() {
                // Dismissed first, then the result is stored before taskFinished so the listener
                // can read it, and finishAllActivity comes last.
                mDialog.dismiss();
                extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), "用户主动去掉", null);
                taskListener.taskFinished(CheckPayPayTaskImpl.this);
                EngineFactory.getCurrentEngine().finishAllActivity();
            }

            @Override
            public void onInputComplete(VFEncryptData result) {
                // The dialog closes before the request is sent; all further progress comes from
                // the three HTTP callbacks below.
                mDialog.dismiss();
                VFinHttpClient httpClient = VFinHttpClient.getInstance();
                SecurityRequestParams params = new SecurityRequestParams();
                // The ciphertext goes in through putData1 and the request ticket JSON through
                // setData2, apart from the plain fields added with put.
                params.putData1("payPassword", result.getCiphertext());
                params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
                params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
                params.put("uid", mParam.getUserId());
                params.put("token", mParam.getToken());
                params.put("orderId", order.getOrderId());

                httpClient.post(mContext.getApplicationContext(), Constants.VFCheckPwd, params, new VFinResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object responseBean, JSONObject response) {
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().hideProgress();

                        }
                        // Stored before extractResult so the same response JSON both stays on
                        // SDKDataManager and travels in the result model.
                        SDKDataManager.getInstance().setCheckPayPwdResponse(this.getResponseJSON());
                        isSuccess = true;
                        Logger.e("response: --->"+     SDKDataManager.getInstance().getCheckPayPwdResponse().toString());
                        extractResult(VFPayCodeEnum.OK.getPayCode(), "操作成功", SDKDataManager.getInstance().getCheckPayPwdResponse());
                        taskListener.taskFinished(CheckPayPayTaskImpl.this);
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().hideProgress();

                        }
                        // The response is saved on the error path too. A non-empty error message
                        // gives a business error carrying that message and the JSON. An empty
                        // message falls back to the network code, with text built from the status
                        // and error and no JSON.
                        SDKDataManager.getInstance().setCheckPayPwdResponse(this.getResponseJSON());
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), error.getMessage(), SDKDataManager.getInstance().getCheckPayPwdResponse());
                        } else {
                            extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, error), null);
                        }

                        taskListener.taskFinished(CheckPayPayTaskImpl.this);
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().hideProgress();

                        }
                        // Failure stores no response and always reports the network code with text
                        // derived from the status code and throwable.
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable), null);
                        taskListener.taskFinished(CheckPayPayTaskImpl.this);
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }
                });
            }
        });
        // Showing the dialog ends this method; the task continues only through the listener
        // callbacks above.
        mDialog.show();
    }

    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }

    //结果处理
    private void extractResult(int resultCode, String message, JSONObject json) {
        // Builds the result tagged with the check-pay-password trade type and hands it to
        // setResultData; json may be null for cancel and network cases.
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setTradeType(VFTradeTypeEnum.CHECKPAYPWD.getTradeType());
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        resultModel.setJsonResult(json);
        setResultData(resultModel);
    }

}

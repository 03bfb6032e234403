/*
 * Runs the first step of a transfer. Starting the task refreshes the current activity with a null
 * bundle. Event 300 then carries the entered details in "transferInfo" and a send-message flag in
 * "is_need_send_message". The details are stored as the voucher info in SDKDataManager and posted
 * with the amount in the secured part, and the tickets, user id, token, institution id, flag and
 * note as plain parameters. A response with status above zero stores the VoucherResultInfo and
 * finishes the task; errors and network failures only show a short toast. The two stored values
 * are what TransferPayActionImpl reads in its constructor.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class TransferTaskImpl extends AbstractTask {
    
    private VFPayParam mParam;
    private boolean isSuccess;
    
    public TransferTaskImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
    }
    
    @Override
    protected void startTaskDelegate() {
        	mContext.getCurrentActivity().updateActivity(null); // 更新ui界面
    }
    
    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        // The base class sees every event first; this class then acts only on code 300.
        super.onEvent(eventCode, bundle);
                if (eventCode == 300) { // 转账业务流程
                    mContext.getCurrentActivity().showProgress();
                    VoucherInfo transferInfo = bundle.getParcelable("transferInfo");
                    // getBoolean returns false when the key is absent, so the flag is then sent as
                    // "0".
                    boolean bSendMessage =  bundle.getBoolean("is_need_send_message");
                    
                    // The details are stored before the request goes out, so they remain in
                    // SDKDataManager even if the request fails.
                    SDKDataManager.getInstance().setVoucherInfo(transferInfo);
                    VFinHttpClient httpClient = VFinHttpClient.getInstance();
                    SecurityRequestParams params = new SecurityRequestParams();
                    params.putData1("bankMoney", transferInfo.getBankMoney());
                    params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
                    params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
                    params.put("uid", mParam.getUserId());
                    params.put("token", mParam.getToken());
                    params.put("instid", transferInfo.getInstid());
                    // The boolean is sent as text: true becomes "1", false becomes "0".
                    params.put("isNeedSendMessage", bSendMessage ? "1" : "0");
                    // A null or empty note is sent as an empty string, so the parameter is always
                    // present.
                    if (!TextUtils.isEmpty(transferInfo.getNote())) {
                        params.put("note", transferInfo.getNote());
                    }
                    else {
                        params.put("note", "");
                    }
                    
                    httpClient.post(mContext.getApplicationContext(), Constants.VFVouTransfer,
                            params, new VFinResponseHandler<VoucherResultInfo>(
                                    VoucherResultInfo.class) {
                                
                                @Override
                                public void onSuccess(int statusCode, Header[] headers,
                                        VoucherResultInfo responseBean, JSONObject response) {
                                    mContext.getCurrentActivity().hideProgress();
                                    
                                    // This is the only path that sets isSuccess, stores the
                                    // voucher result and calls taskFinished.
                                    if (responseBean != null && responseBean.getStatus() > 0) {
                                        isSuccess = true;
                                        SDKDataManager.getInstance().setVoucherResultInfo(
                                                responseBean);
                                        taskListener.taskFinished(TransferTaskImpl.this);
                                    }
                                }
                                
                                @Override
                                public void onError(int statusCode, Header[] headers,
                                        ResponseError error) {
                                    mContext.getCurrentActivity().hideProgress();
                                    // The server's message is only shown as a toast; no result
                                    // model is stored and the listener is not told.
                                    mContext.getCurrentActivity().showShortToast(error.getMessage());
          
                                }
                                
                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                        String responseString, Throwable throwable) {
                                    // Network failures are shown the same way, with text built
                                    // from the status code and throwable.
                                    mContext.getCurrentActivity().hideProgress();
                                    mContext.getCurrentActivity().showShortToast(
                                            HttpFailureUtils.returnFailureInfo(statusCode, throwable));

                                }
                            });
                }
    }
    
    @Override
    public boolean isSucceed() {
        return isSuccess;
    }
    
    /**
     * Tags the model with the transfer trade type before handing it to setResultData.
     */
    private void extractResult(int resultCode, String message) {
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        setResultData(resultModel);
    }
    
}

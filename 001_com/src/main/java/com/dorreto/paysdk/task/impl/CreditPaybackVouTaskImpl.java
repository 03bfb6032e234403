/*
 * Places a repayment order for one or more loans. When the server returns pay voucher ids, they
 * are stored on SDKDataManager and the current activity is refreshed instead of finishing, so the
 * task stays open until onEvent completes it. An empty voucher list, a business error or a network
 * failure each record a failure result, notify the listener and close all activities. onEvent
 * marks the task succeeded for any event and merges the bundle of event 800 into the shared info
 * bundle.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.PaybackOrderFeedback;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class CreditPaybackVouTaskImpl extends AbstractTask {
    private VFPayParam mParam = SDKDataManager.getInstance().getParam();

    private boolean isSuccess = false;

    public CreditPaybackVouTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {

        // Progress is shown before the request and hidden again in each of the three callbacks.
        mContext.getCurrentActivity().showProgress();
        //调用落单接口
        VFinHttpClient httpClient = VFinHttpClient.getInstance();

        RequestParams params = new RequestParams();
        // The full comma-separated list is sent as well as one parameter per loan number.
        params.put("loanNos", mParam.getLoanNos());
        // Pairs loan numbers with values by position: loanNos "A1,A2" with value "100,200" gives
        // A1=100 and A2=200. Precondition: value must hold at least as many entries as loanNos.
        String[] loanNoArray = mParam.getLoanNos().split(",");
        String[] valueArray = mParam.getValue().split(",");
        for (int i = 0; i < loanNoArray.length; i++) {
            params.put(loanNoArray[i], valueArray[i]);
        }

        params.put("repayType", mParam.getRepayType());
        params.put("accessChannel", mParam.getAccessChannel());
        httpClient.post(mContext.getApplicationContext(), Constants.VFCreditPlacePaybackOrder, params,
                new VFinResponseHandler<PaybackOrderFeedback>(PaybackOrderFeedback.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, PaybackOrderFeedback responseBean, JSONObject response) {
                        mContext.getCurrentActivity().hideProgress();
                        // A null or empty voucher list counts as failure even though the HTTP call
                        // succeeded.
                        if (responseBean.getPayVoucherIds() != null && responseBean.getPayVoucherIds().size() > 0) {
                            isSuccess = true;
                            SDKDataManager.getInstance().setVoucherIds(responseBean.getPayVoucherIds());
                            // On success the task is not finished here; the refreshed activity
                            // later drives completion through onEvent.
                            mContext.getCurrentActivity().updateActivity(null);
                        } else {
                            isSuccess = false;
                            // Result code 0 with a place-order error message marks this case apart
                            // from server and network codes.
                            extractResult(0, "落单出错");
                            taskListener.taskFinished(CreditPaybackVouTaskImpl.this);
                            //完成当前界面
                            EngineFactory.getCurrentEngine().finishAllActivity();
                        }
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        isSuccess = false;
                        mContext.getCurrentActivity().hideProgress();
                        // The server's own error code and message are passed through unchanged.
                        extractResult(error.getCode(), error.getMessage());
                        taskListener.taskFinished(CreditPaybackVouTaskImpl.this);
                        //完成当前界面
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        isSuccess = false;
                        mContext.getCurrentActivity().hideProgress();
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                        taskListener.taskFinished(CreditPaybackVouTaskImpl.this);
                        //完成当前界面
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }
                });
    }

    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }


    //失败的结果处理
    private void extractResult(int resultCode, String message) {
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        setResultData(resultModel);
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        super.onEvent(eventCode, bundle);
        // Any event, whatever its code, marks the task as succeeded before the listener is
        // notified.
        isSuccess = true;

        if (mContext.getCurrentActivity() != null) {
            mContext.getCurrentActivity().showProgress();
        }

        // Only this code touches the shared bundle. If none exists, the incoming bundle is stored
        // as is; otherwise putAll merges it in and overwrites equal keys.
        if (eventCode == 800) {
            Bundle infoBundle = SDKDataManager.getInstance().getInfoBundle();
            if (infoBundle == null) {
                SDKDataManager.getInstance().setInfoBundle(bundle);
            } else {
                infoBundle.putAll(bundle);
            }
        }


        // The listener is notified for every event, so each onEvent call finishes the task once.
        taskListener.taskFinished(this);

        if (mContext.getCurrentActivity() != null) {
            mContext.getCurrentActivity().hideProgress();
        }
    }

}

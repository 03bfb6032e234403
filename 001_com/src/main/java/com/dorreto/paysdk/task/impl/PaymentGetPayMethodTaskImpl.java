/*
 * Fetches the banks offered for online-bank recharge for the current trade type, trims the list
 * and hands it to the current activity. startTaskDelegate shows a progress indicator and posts to
 * VFQueryBankLIST. Each of the three response outcomes hides the progress indicator, sends the
 * activity a Bundle keyed "listBankSuccess" and calls taskFinished. On success, filterCC_GCBank
 * filters the list in place before it is sent. On an error or a network failure, extractResult
 * stores a VFSDKResultModel. isSuccess is set only on the success path, so isSucceed reports false
 * until a successful response arrives.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFRechargeTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.BankListInfo;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 获取支持的银行列表
 * 
 */

public class PaymentGetPayMethodTaskImpl extends AbstractTask {

    /**
     * Read from SDKDataManager when the task starts; only its trade type goes into the request.
     */
    private VFPayParam mParam;
    /**
     * Starts false and is set true only in onSuccess.
     */
    private boolean isSuccess;
    /**
     * Cashier card list from the response, filtered in place and then put into the activity bundle
     * under "listBankListInfo".
     */
    private ArrayList<BankListItem> listBankListInfo;

    public PaymentGetPayMethodTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {

        // Shown before the request is sent; each callback below hides it again.
        mContext.getCurrentActivity().showProgress();

        mParam = SDKDataManager.getInstance().getParam();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("tradeType", String.valueOf(mParam.getTradeType()));
        // payMode is fixed to online bank whatever the trade type is.
        params.put("payMode", VFRechargeTypeEnum.toString(VFRechargeTypeEnum.ONLINE_BANK));
        httpClient.post(mContext.getApplicationContext(), Constants.VFQueryBankLIST, params,
                new VFinResponseHandler<BankListInfo>(BankListInfo.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            BankListInfo responseBean, JSONObject response) {
                        isSuccess = true;
                        mContext.getCurrentActivity().hideProgress();
                        // This list object is the one filterCC_GCBank edits, so the entries it
                        // removes never reach the activity.
                        listBankListInfo = responseBean.getCashierCardList();
                        filterCC_GCBank();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("listBankSuccess", true);
                        bundle.putParcelableArrayList("listBankListInfo", listBankListInfo);
                        mContext.getCurrentActivity().updateActivity(bundle);
                        
                        // On this path the listener is notified after the activity receives the
                        // list.
                        taskListener.taskFinished(PaymentGetPayMethodTaskImpl.this);
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        // On the error and failure paths the activity is checked for null before
                        // each use.
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().hideProgress();
                        }
                        // The server's code and message become the result, which extractResult
                        // always tags as RECHARGE.
                        extractResult(error.getCode(), error.getMessage());
                        // On this path the listener is notified before the activity receives the
                        // failure bundle.
                        taskListener.taskFinished(PaymentGetPayMethodTaskImpl.this);
                        
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("listBankSuccess", false);
                        bundle.putString("check_error_message", error.getMessage());
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().updateActivity(bundle);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String responseString, Throwable throwable) {
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().hideProgress();
                        }
                        // Network failures use ERROR_CODE_NETWORK, with text built from the HTTP
                        // status and the throwable; the same text goes to the activity under
                        // "check_error_message".
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                        taskListener.taskFinished(PaymentGetPayMethodTaskImpl.this);
                        
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("listBankSuccess", false);
                        bundle.putString("check_error_message", HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                        if (mContext.getCurrentActivity() != null) {
                            mContext.getCurrentActivity().updateActivity(bundle);
                        }
                    }
                });
    }

    /**
     * Removes an entry if its bank name equals R.string.allinpay, or if its card type is
     * CARD_TYPE_GC or CARD_TYPE_CC, and keeps it otherwise. Example: for [allinpay with any type,
     * bank A with CC, bank A with another type], the first entry goes by the second branch, the
     * second by the first branch, and only the third stays.
     */
    private void filterCC_GCBank() {
        for (Iterator<BankListItem> it = listBankListInfo.iterator(); it.hasNext();) {
            BankListItem str = it.next();
            if (!mContext.getCurrentActivity().getString(R.string.allinpay)
                    .equals(str.getBankName())
                    && (str.getCardType().equals(BankListItem.CARD_TYPE_GC) || str.getCardType()
                            .equals(BankListItem.CARD_TYPE_CC))) {
                // Removing through the iterator lets the list change during the walk without a
                // ConcurrentModificationException.
                it.remove();
            } else if (mContext.getCurrentActivity().getString(R.string.allinpay)
                    .equals(str.getBankName())) {
                it.remove();
            }
        }
    }

    /**
     * Every result built here is tagged RECHARGE, whatever trade type mParam holds.
     */
    private void extractResult(int resultCode, String message) {
        VFSDKResultModel model = new VFSDKResultModel();
        model.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
        model.setResultCode(resultCode);
        model.setMessage(message);
        setResultData(model);
    }

    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

}

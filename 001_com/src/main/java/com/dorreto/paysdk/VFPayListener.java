package com.dorreto.paysdk;

/**
 * 支付结果回调接口
 */
public interface VFPayListener
{
    /**
     * 支付结果回调
     *
     * @param result 支付结果
     */
    void onFinished(VFSDKResultModel result);
}

/*
 * Mutable result holder that is filled through setters and read back through getters. The int
 * fields read as 0 and the reference fields as null until they are set, so a model whose
 * setResultCode was never called reports resultCode 0. toString joins every field into one line
 * for logging.
 */
package com.dorreto.paysdk;

import org.json.JSONObject;

/**
 * SDK 返回给调用方的结果，通过 VFPayListener.onFinished 回调
 */
public class VFSDKResultModel {
    /**
     * 结果码，见 VFPayCodeEnum（200 成功），业务错误时为服务器返回的错误码
     */
    private int resultCode;
    /**
     * 结果说明
     */
    private String message;
    /**
     * 交易类型，见 VFTradeTypeEnum
     */
    private int tradeType;
    /**
     * 订单号（支付凭证号等）
     */
    private String orderId;
    /**
     * 查询等接口返回的原始数据
     */
    private JSONObject jsonResult;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSONObject getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(JSONObject jsonResult) {
        this.jsonResult = jsonResult;
    }

    /**
     * jsonResult is appended through string concatenation. A null object prints as null, and a set
     * one prints its full JSON text, which can make the line long.
     */
    @Override
    public String toString() {
        return "VFSDKResultModel{resultCode=" + resultCode + ", message='" + message + '\''
                + ", tradeType=" + tradeType + ", orderId='" + orderId + '\''
                + ", jsonResult=" + jsonResult + '}';
    }
}

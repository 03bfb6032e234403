/*
 * Two String fields naming a voucher's institution and payment mode, with plain setters and
 * getters. Both are null until set, and nothing checks their values.
 */
package com.dorreto.paysdk.bean;

/**
 * 支付凭证的支付机构和支付方式
 */
public class PayVoucherInfo {
    private String instid;// 支付机构id
    private String paymentMode;// 支付方式

    public String getInstid() {
        return instid;
    }

    public void setInstid(String instid) {
        this.instid = instid;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

}

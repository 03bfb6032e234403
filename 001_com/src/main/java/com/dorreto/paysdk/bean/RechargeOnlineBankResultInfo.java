/*
 * Carries a voucher number, an integer status, a bank form URL, a unity code and a member type,
 * each stored and returned unchanged through plain accessors.
 */
package com.dorreto.paysdk.bean;

/**
 * 网银充值结果信息
 * 
 */
public class RechargeOnlineBankResultInfo {

    /** 流水号 */
    private String paymentVoucherNo;

    /** 状态 */
    private int status;

    /** 支付url */
    private String bankFormUrl;

    /** 统一码 */
    private String unityCode;

    /** 用户类型 */
    private String memberType;

    /**
     * Prints all five fields on one line; string fields that were never set appear as null.
     */
    @Override
    public String toString() {
        return "RechargeOnlineBankResultInfo [paymentVoucherNo=" + paymentVoucherNo + ", status=" + status
                + ", bankFormUrl=" + bankFormUrl + ", unityCode=" + unityCode + ", memberType=" + memberType + "]";
    }

    public String getPaymentVoucherNo() {
        return paymentVoucherNo;
    }

    public void setPaymentVoucherNo(String paymentVoucherNo) {
        this.paymentVoucherNo = paymentVoucherNo;
    }

    /**
     * status is a primitive int, so it reads 0 until set, which cannot be told apart from a status
     * of 0 actually received.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankFormUrl() {
        return bankFormUrl;
    }

    public void setBankFormUrl(String bankFormUrl) {
        this.bankFormUrl = bankFormUrl;
    }

    public String getUnityCode() {
        return unityCode;
    }

    public void setUnityCode(String unityCode) {
        this.unityCode = unityCode;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

}

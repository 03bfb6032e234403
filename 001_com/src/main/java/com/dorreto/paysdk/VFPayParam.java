/*
 * Carries the inputs of one payment SDK request: caller identity and token, query and trade types,
 * order, query and voucher objects, personal and card details, repayment and paging fields, and a
 * configuration Bundle. Every field is set and read through a plain setter and getter with no
 * checks, so nothing here enforces which fields a given request needs. Unset object fields stay
 * null and unset int fields stay 0, so a queryType, tradeType or engineType of 0 cannot be told
 * apart from one never set.
 */
package com.dorreto.paysdk;

import android.os.Bundle;

/**
 * 支付参数
 */
public class VFPayParam {
    /**
     *是否外部订单号
     */
    private boolean mIsOuterTradeNo = false;
    /**
     * 外部传入的业务参数类型
     */
    private String accessChannel;
    /**
     * 登录用户ID
     */
    private String userId;
    /**
     * 登录用户的登录状态token
     */
    private String token;
    /**
     * 查询类型
     */
    private int queryType;
    /**
     * 交易类型
     */
    private int tradeType;
    /**
     * 支付工单订单
     */
    private VFOrder order;
    /**
     * 查询参数
     */
    private VFQueryInfo queryInfo;
    /**
     * 支付凭证信息
     */
    private VFPaymentInfo payVouInfo;
    /**
     * 证件号
     */
    private String idNumber;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * PayEco扩展支付参数
     */
    private String brineTecExtension;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * Has no stated meaning here; setValue stores it and getValue returns it unchanged, and
     * toString leaves it out.
     */
    private String value;
    /**
     * 贷款编号
     */
    private String loanNos;
    /**
     * The repayment and paging fields are all strings, so currentPage and pageSize are kept as
     * text and never parsed or range-checked here.
     */
    private String repayType;
    private String currentPage;
    private String pageSize;
    private String repayStatus;
    /**
     * 加密后的敏感信息字符串
     */
    private String encryptTicket;
    /**
     * Stays null until setRechargeType is called; toString renders it through the static
     * VFRechargeTypeEnum.toString instead of calling a method on the field.
     */
    private VFRechargeTypeEnum rechargeType;

    /**
     * 引擎类型
     */
    private int engineType;

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phone) {
        this.phoneNumber = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }
    public void setIdNumber(String idnumber) {
        this.idNumber = idnumber;
    }

    public String getRealName() {
        return realName;
    }
    public void setRealName(String realname) {
        this.realName = realname;
    }

    public String getBrineTecExtension(){
        return brineTecExtension;
    }
    public void setBrineTecExtension(String brineTecExtension){
        this.brineTecExtension = brineTecExtension;
    }

    /**
     * Declared among the accessors but an ordinary field; getConfigBundle returns the very Bundle
     * object that was set, so changes a caller makes to it afterwards are seen through this
     * object.
     */
    private Bundle configBundle;

    public String getCardNo() {
        return cardNo;
    }
    public void setCardNo(String cardno) {
        this.cardNo = cardno;
    }

    public String getRepayStatus() {
        return repayStatus;
    }
    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getCurrentPage() {
        return currentPage;
    }
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    public String getLoanNos() {
        return loanNos;
    }
    public void setLoanNos(String loanNos) {
        this.loanNos = loanNos;
    }
    public String getRepayType() {
        return repayType;
    }
    public void setRepayType(String type) {
        this.repayType = type;
    }

    public String getAccessChannel() {
        return accessChannel;
    }
    public void setAccessChannel(String accessChannel) {
        this.accessChannel = accessChannel;
    }

    public boolean isOuterTradeNo() {
        return mIsOuterTradeNo;
    }
    /**
     * isOuterTradeNo reports false unless this setter has been called with true.
     */
    public void setIsOuterTradeNo(boolean mIsOuterTradeNo) {
        this.mIsOuterTradeNo = mIsOuterTradeNo;
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public int getQueryType() {
        return queryType;
    }
    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getTradeType() {
        return tradeType;
    }
    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public VFOrder getOrder() {
        return order;
    }
    public void setOrder(VFOrder order) {
        this.order = order;
    }

    public VFQueryInfo getQueryInfo() {
        return queryInfo;
    }
    public void setQueryInfo(VFQueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public VFPaymentInfo getPayVouInfo() {
        return payVouInfo;
    }
    public void setPayVouInfo(VFPaymentInfo payVouInfo) {
        this.payVouInfo = payVouInfo;
    }

    public String getEncryptTicket() {
        return encryptTicket;
    }
    public void setEncryptTicket(String encryptTicket) {
        this.encryptTicket = encryptTicket;
    }

    /**
     * Prints userId, token, the two int types, order, queryInfo, payVouInfo, encryptTicket and
     * rechargeType; the personal, card, loan, paging, engine and Bundle fields are left out.
     * Nested objects appear through their own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "VFPayParam{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", queryType=" + queryType +
                ", tradeType=" + tradeType +
                ", order=" + order +
                ", queryInfo=" + queryInfo +
                ", payVouInfo=" + payVouInfo +
                ", encryptTicket='" + encryptTicket + '\'' +
                ", rechargeType='" + VFRechargeTypeEnum.toString(rechargeType) + '\'' +
                '}';
    }

    public VFRechargeTypeEnum getRechargeType() {
        return rechargeType;
    }
    public void setRechargeType(VFRechargeTypeEnum rechargeType) {
        this.rechargeType = rechargeType;
    }

    public Bundle getConfigBundle() {
        return configBundle;
    }

    public void setConfigBundle(Bundle configBundle) {
        this.configBundle = configBundle;
    }
}

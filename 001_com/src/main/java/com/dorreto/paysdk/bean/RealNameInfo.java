/*
 * Serializable holder for identity details: bank account number, name, ID card number, mobile,
 * cvvr and validityTime, all kept as plain strings behind getters and setters that do no checks.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;

/**
 * 真实身份信息
 */
public class RealNameInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
     * change only in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    // 银行账号
    private String bankAccountNum;

    // 名字
    private String realName;

    // 身份证
    private String IDCardNo;

    // 手机
    private String mobile;

    // 余下位数
    private String cvvr;

    /**
     * validityTime is kept as an opaque string; no format is enforced here.
     */
    private String validityTime;

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCvvr() {
        return cvvr;
    }

    public void setCvvr(String cvvr) {
        this.cvvr = cvvr;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }
}

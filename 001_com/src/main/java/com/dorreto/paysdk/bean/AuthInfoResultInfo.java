/*
 * Plain holder of two String fields; unlike AuthInfo, it carries no name or result and is not
 * Serializable.
 */
package com.dorreto.paysdk.bean;

/**
 * 实名认证信息：证件号和证件类型
 */
public class AuthInfoResultInfo {
    private String authNo;// 证件号
    private String certType;// 证件类型

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

}

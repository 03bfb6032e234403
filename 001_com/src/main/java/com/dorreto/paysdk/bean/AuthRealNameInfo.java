/*
 * Plain holder for a real name and an identity document number, both strings with no validation;
 * AuthentInfo carries one as its realnameInfo.
 */
package com.dorreto.paysdk.bean;

/**
 * 实名认证信息
 *
 */
public class AuthRealNameInfo {
    
    /**
     * 真实姓名
     */
    private String realName;
    
    /**
     * 证件号码
     */
    private String realNo;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealNo() {
        return realNo;
    }

    public void setRealNo(String realNo) {
        this.realNo = realNo;
    } 

}

/*
 * Serializable holder pairing a name and an ID number with a ResultStatus. result is null until
 * set, so readers must check it before reading the status.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;

/**
 * 姓名验证结果
 */
public class AuthInfo implements Serializable {
    private String authName;// 姓名
    private String authNo;// 证件号
    private ResultStatus result;// 验证结果

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public ResultStatus getResult() {
        return result;
    }

    public void setResult(ResultStatus result) {
        this.result = result;
    }

}

/*
 * Serializable wrapper around a single ResultStatus. nameVerifyStatus is null until set, so
 * readers must check for null first.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;

/**
 * 会员的认证状态
 */
public class MemberInfo implements Serializable {
    private ResultStatus nameVerifyStatus;// 实名认证状态

    public ResultStatus getNameVerifyStatus() {
        return nameVerifyStatus;
    }

    public void setNameVerifyStatus(ResultStatus nameVerifyStatus) {
        this.nameVerifyStatus = nameVerifyStatus;
    }

}

/*
 * Adds certStatus to the inherited status and ticket; it stays null until set, and null never
 * equals "1".
 */
package com.dorreto.paysdk.bean;

/**
 * 实名认证受理结果：certStatus 为 "1" 表示已认证
 */
public class RealNameResultInfo extends ResultInfo {
    private String certStatus;// 认证状态

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }
}

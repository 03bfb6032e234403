package com.dorreto.paysdk.bean;

/**
 * 认证结果状态
 */
public enum ResultStatus {
    //未认证
    INIT,
    //认证通过
    PASS,
    //审核通过
    CHECK_PASS,
    //审核拒绝
    CHECK_REJECT,
    //复核拒绝
    AUDIT_REJECT,
    //没有认证记录
    NOT_FOUND
}

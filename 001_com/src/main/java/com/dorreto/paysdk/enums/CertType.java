/*
 * Enumerates certificate kinds, each with a string code, a display message, a numeric verify type
 * and a validation regular expression. getByCode maps a code string back to its constant, and
 * callers can then check input against getValidateRegExp.
 */
package com.dorreto.paysdk.enums;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 证件枚举
 */
public enum CertType implements Serializable {

    ID_CARD("idCard", "个人身份证", 1, "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$"), LICENSE_NO("licenseNo", "营业执照", 13, ""), LEGAL_ID_CARD("legalIdCard",
            "法人身份证", 14, "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$"), PROXY_ID_CARD("proxyIdCard", "委托人身份证", 15, ""), HU_ZHAO("huZhao", "护照",
            3, ""), JUN_GUAN_ZHENG("junGuanZheng", "军官证", 4, ""), SOLDIER_NO("soldierNo", "士兵证", 20, ""), REENTRY_PERMIT("reentryPermit", "回乡证",
            21, ""), HU_KOU_BEN("huKouBen", "户口本", 2, ""), ENTERPRISE_CODE("enterpriseCode", "组织机构代码", 23, ""), PERSON_CODE_NO("personCodeNo",
            "企业法人代码证书代码", 22, "");
    private String code;
    private String message;
    private Integer verifyType;

    /** 证件的校验表达式 */
    private String validateRegExp;

    CertType(String code, String message, Integer verifyType, String validateRegExp) {
        this.code = code;
        this.message = message;
        this.verifyType = verifyType;
        // An empty pattern is replaced by ".*", so every constant except ID_CARD and LEGAL_ID_CARD
        // accepts any text, and getValidateRegExp never returns an empty pattern.
        if (!"".equals(validateRegExp)) {
            this.validateRegExp = validateRegExp;
        } else {
            this.validateRegExp = ".*";
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getVerifyType() {
        return verifyType;
    }

    public String getValidateRegExp() {
        return validateRegExp;
    }

    public static CertType getByCode(String code) {
        // Matching below is exact and case-sensitive on the code field. Null, empty or unmatched
        // codes all yield null, so callers must null-check the result.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (CertType certType : values()) {
            if (certType.getCode().equals(code)) {
                return certType;
            }
        }
        return null;
    }

}

/*
 * Wraps a single string result in strContent, with a getter and setter.
 */
package com.dorreto.wallet.bean;

/**
 * 接口返回的单个字符串结果（如绑定的手机号）
 *
 */
public class ResultStringInfo {
    private String strContent;

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }
}

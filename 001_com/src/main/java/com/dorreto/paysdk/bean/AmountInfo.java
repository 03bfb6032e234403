/*
 * Serializable amount holder whose fields do not depend on each other. Setting amount does not
 * update cent, and centFactor is stored but not applied here, so callers must keep the yuan text
 * and the cent value in step. Unset fields read null, and centFactor reads 0.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 金额（信用、借款、交易详情中的金额字段）：amount 为以元为单位的金额文本，cent 为分
 */
public class AmountInfo implements Serializable {
    private String amount;// 金额（元）
    private String currency;// 币种
    /**
     * BigDecimal keeps the cent value exact, for example 1234 for an amount of "12.34".
     */
    private BigDecimal cent;// 金额（分）
    private int centFactor;// 分和元的计算系数

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getCent() {
        return cent;
    }

    public void setCent(BigDecimal cent) {
        this.cent = cent;
    }

    public int getCentFactor() {
        return centFactor;
    }

    public void setCentFactor(int centFactor) {
        this.centFactor = centFactor;
    }
}

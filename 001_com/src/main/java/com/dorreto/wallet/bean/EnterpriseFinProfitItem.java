/*
 * Holds one profit entry as a date string and an AmountInfo amount, read and written only through
 * plain getters and setters.
 */
package com.dorreto.wallet.bean;

/**
 * 企业理财收益明细中的一条
 *
 */
public class EnterpriseFinProfitItem {
    private String profitDate; // 收益日期
    private AmountInfo profit; // 收益金额

    public String getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public AmountInfo getProfit() {
        return profit;
    }

    public void setProfit(AmountInfo profit) {
        this.profit = profit;
    }
}

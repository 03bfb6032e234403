/*
 * Holds limit amounts as strings, a list of per-card trade limits and an integer follow-up action,
 * each behind a getter and setter that only store and return the value.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

/**
 * 开户成功返回信息
 */
public class ResAccountSuccessInfo {

    public String getMaxPayLimit() {
        return maxPayLimit;
    }

    public void setMaxPayLimit(String maxPayLimit) {
        this.maxPayLimit = maxPayLimit;
    }

    public String getTodayPayLimit() {
        return todayPayLimit;
    }

    public void setTodayPayLimit(String todayPayLimit) {
        this.todayPayLimit = todayPayLimit;
    }

    /**
     * 获取可开通的提现限额
     */
    private String withdrawLimit;

    /**
     * 获取可开通的支付限额
     */
    private String payLimit;

    /**
     * Daily and maximum pay limits, kept as unparsed strings like the other limits.
     */
    private String todayPayLimit;

    private String maxPayLimit;

    /**
     * 银行卡支持的交易限额列表
     */
    private List<CardInfo> tradeCardList;

    public String getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(String withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    /**
     * @return payLimit 获取可开通的支付限额
     */
    public String getPayLimit() {
        return payLimit;
    }

    /**
     * @param payLimit
     *            获取可开通的支付限额
     */
    public void setPayLimit(String payLimit) {
        this.payLimit = payLimit;
    }

    /**
     * @return tradeCardList 银行卡支持的交易限额列表
     */
    public List<CardInfo> getTradeCardList() {
        // Returns the stored list reference, null until set; edits by the caller change this
        // object.
        return tradeCardList;
    }

    /**
     * @param tradeCardList
     *            银行卡支持的交易限额列表
     */
    public void setTradeCardList(List<CardInfo> tradeCardList) {
        this.tradeCardList = tradeCardList;
    }

    /**
     * followAction is a primitive int declared further down, so it reads 0 until set.
     */
    public int getFollowAction() {
        return followAction;
    }

    public void setFollowAction(int followAction) {
        this.followAction = followAction;
    }

    /**
     * 跟进方式
     */
    private int followAction;

    /**
     * Log output starts with the label ResBindWithdrawInfo rather than this class's name, so
     * search logs by that label; fields never set print as null.
     */
    @Override
    public String toString() {
        return "ResBindWithdrawInfo [maxPayLimit=" + maxPayLimit + ", todayPayLimit=" + todayPayLimit
                + ", withdrawLimit=" + withdrawLimit + ", payLimit=" + payLimit + ", tradeCardList=" + tradeCardList
                + ", followAction=" + followAction + "]";
    }
}

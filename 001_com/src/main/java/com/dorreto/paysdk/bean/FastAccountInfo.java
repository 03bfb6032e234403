/*
 * Holds a ticket, an integer follow-up action, several limit amounts kept as unparsed strings, and
 * a list of per-card trade limits. Each field is written and read only through its plain setter
 * and getter, with no validation or conversion, so any number formatting or range checking falls
 * to callers. toString joins every field into one line for logging.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

public class FastAccountInfo {
    
    /**
     * 四合一令牌
     */
    private String ticket;

    /**
     * 跟进方式
     */
    private int followAction;
    
    /**
     * 获取可开通的支付限额
     */
    private String payLimit;
    

    /**
     * Daily limit, kept as a string like the other limits; it has no field comment of its own, but
     * the accessor comments below describe it as the daily pay limit that can be opened.
     */
    private String todayLimit;
    
    /**
     * 获取可开通的最大支付限额
     */
    private String maxPayLimit;
    
    /**
     * 获取可开通的提现限额
     */
    private String withdrawLimit;
    
    /**
     * 银行卡支持的交易限额列表
     */
    private List<CardInfo> tradeCardList;
    
    /**
     * @return ticket 四合一令牌
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * @param ticket
     *            四合一令牌
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * @return followAction 跟进方式
     */
    public int getFollowAction() {
        // followAction is a primitive int, so an instance that never had it set reports 0, which
        // callers cannot tell apart from an explicit 0.
        return followAction;
    }

    /**
     * @param followAction
     *            跟进方式
     */
    public void setFollowAction(int followAction) {
        this.followAction = followAction;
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
     * @return todayLimit 获取可开通的当日支付限额
     */
    public String getTodayLimit() {
        return todayLimit;
    }

    /**
     * @param todayLimit 
     *            获取可开通的当日支付限额
     */
    public void setTodayLimit(String todayLimit) {
        this.todayLimit = todayLimit;
    }

    /**
     * @return maxPayLimit 获取可开通的最大支付限额
     */
    public String getMaxPayLimit() {
        return maxPayLimit;
    }

    /**
     * @param maxPayLimit
     *            获取可开通的最大支付限额
     */
    public void setMaxPayLimit(String maxPayLimit) {
        this.maxPayLimit = maxPayLimit;
    }

    /**
     * @return withdrawLimit 获取可开通的提现限额
     */
    public String getWithdrawLimit() {
        return withdrawLimit;
    }

    /**
     * @param withdrawLimit
     *            获取可开通的提现限额
     */
    public void setWithdrawLimit(String withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    /**
     * @return tradeCardList 银行卡支持的交易限额列表
     */
    public List<CardInfo> getTradeCardList() {
        // Returns the stored list reference itself, so changes a caller makes to it show up in
        // this object; it is null until set.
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
     * Concatenates every field, including the list's own toString output, so a null list prints as
     * the text null rather than failing.
     */
    @Override
    public String toString() {
        return "FastAccountInfo [ticket=" + ticket + ", followAction=" + followAction + ", payLimit=" + payLimit
                + ", todayLimit=" + todayLimit + ", maxPayLimit=" + maxPayLimit + ", withdrawLimit=" + withdrawLimit
                + ", tradeCardList=" + tradeCardList + "]";
    }

}

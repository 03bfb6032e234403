/*
 * Holds default limits as strings, two identity fields and a list of per-card trade limits; the
 * accessors only store and return values, with no checks.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

/**
 * 默认支付限额
 */
public class PaymentLimit {
    
	/**
     * 获取可开通的支付限额
     */
    private String payLimit;
    
    /**
     * 获取可开通的当日支付限额
     */
    private String todayPayLimit;
    
    /**
     * 获取可开通的最大支付限额
     */
    private String maxPayLimit;
    
    /**
     * 获取可开通的提现限额
     */
    private String withdrawLimit;
    
    /**
     * 获取可开通的转账限额
     */
    private String transferLimit;
    
    /**
     * 真实姓名
     */
    private String realName;
    
    /**
     * 真实身份证号码
     */
    private String realNo;
    
    /**
     * 银行卡支持的交易限额列表
     */
    private List<CardInfo> tradeCardList;

	public String getPayLimit() {
		return payLimit;
	}

	/**
	 * Limits are plain strings and no parsing happens here, so a malformed amount passes through
	 * unchanged to whoever reads it.
	 */
	public void setPayLimit(String payLimit) {
		this.payLimit = payLimit;
	}

	public String getTodayPayLimit() {
		return todayPayLimit;
	}

	public void setTodayPayLimit(String todayPayLimit) {
		this.todayPayLimit = todayPayLimit;
	}

	public String getMaxPayLimit() {
		return maxPayLimit;
	}

	public void setMaxPayLimit(String maxPayLimit) {
		this.maxPayLimit = maxPayLimit;
	}

	public String getWithdrawLimit() {
		return withdrawLimit;
	}

	public void setWithdrawLimit(String withdrawLimit) {
		this.withdrawLimit = withdrawLimit;
	}

	public String getTransferLimit() {
		return transferLimit;
	}

	public void setTransferLimit(String transferLimit) {
		this.transferLimit = transferLimit;
	}


	/**
	 * Returns the stored list reference, so edits by the caller change this object; it is null
	 * until set.
	 */
	public List<CardInfo> getTradeCardList() {
		return tradeCardList;
	}

	public void setTradeCardList(List<CardInfo> tradeCardList) {
		this.tradeCardList = tradeCardList;
	}

    /**
     * Also prints realName and realNo; no method in this class assigns them, so they hold values
     * only when something sets the private fields reflectively, such as a field-based
     * deserializer, and otherwise print as null.
     */
    @Override
    public String toString() {
        return "PaymentLimit [payLimit=" + payLimit + ", todayPayLimit=" + todayPayLimit + ", maxPayLimit="
                + maxPayLimit + ", withdrawLimit=" + withdrawLimit + ", transferLimit=" + transferLimit + ", realName="
                + realName + ", realNo=" + realNo + ", tradeCardList=" + tradeCardList + "]";
    }

}

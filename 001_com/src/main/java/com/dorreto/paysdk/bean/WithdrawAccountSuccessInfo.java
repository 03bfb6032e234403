/*
 * Holds the limits and card list returned for a withdrawal account: three payment limits and a
 * withdraw limit as strings, a list of CardInfo, and an int followAction. The list is stored and
 * returned by reference, so the setter's caller and every getter caller share one list.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

public class WithdrawAccountSuccessInfo {
	private String payLimit;//单笔限额
	private String todayPayLimit;//当日最高限额
	private String maxPayLimit;//当日累计最高限额
	private String withdrawLimit;
	private List<CardInfo> tradeCardList;

    public String getPayLimit() {
		return payLimit;
	}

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

	public List<CardInfo> getTradeCardList() {
		return tradeCardList;
	}

	public void setTradeCardList(List<CardInfo> tradeCardList) {
		this.tradeCardList = tradeCardList;
	}
	
	/**
	 * An ordinary instance field despite sitting after the accessors; it reads 0 until set.
	 */
	private int followAction;

	public int getFollowAction() {
		return followAction;
	}

	public void setFollowAction(int followAction) {
		this.followAction = followAction;
	}	

}

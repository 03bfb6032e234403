/*
 * Bean describing an account's payment status. It holds freeze, pay-password and card-binding
 * flags as ints, and per-payment, daily, remaining, withdrawal and transfer limits as strings. It
 * also holds the real-name record, the bound trade cards and two phone strings. Getters and
 * setters only pass values through; nothing checks the flags or parses the limits.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

public class AuthentInfo {

	/**
	 * 是否客户冻结0:冻结 1:未冻结
	 */
	private int freezeStatus;

	/**
	 * paypwdStatus 是否设置支付密码0:未设置 1:已设置
	 */
	private int paypwdStatus;

	/**
	 * relatecardStatus 是否绑卡0:未绑卡 1:已绑卡
	 */
	private int relatecardStatus;

	/**
	 * 当笔限额
	 */
	private String payLimit;

	/**
	 * 当日限额
	 */
	private String todayPayLimit;

	/**
	 * 还需限额
	 */
	private String maxPayLimit;

	/**
	 * 提现限额
	 */
	private String withdrawLimit;

	/**
	 * 转账限额
	 */
	private String transferLimit;

	/**
	 * 客户实名信息
	 */
	private AuthRealNameInfo realnameInfo;

	/**
	 * 绑定的银行卡信息
	 */
	private List<CardInfo> tradeCardList;

	private String mobile;

	private String bindPhone;

	/**
	 * Here 0 means frozen and 1 not frozen, whereas for paypwdStatus and relatecardStatus 1 means
	 * the thing is set.
	 */
	public int getFreezeStatus() {
		return freezeStatus;
	}

	public void setFreezeStatus(int freezeStatus) {
		this.freezeStatus = freezeStatus;
	}

	public int getPaypwdStatus() {
		return paypwdStatus;
	}

	public void setPaypwdStatus(int paypwdStatus) {
		this.paypwdStatus = paypwdStatus;
	}

	public int getRelatecardStatus() {
		return relatecardStatus;
	}

	public void setRelatecardStatus(int relatecardStatus) {
		this.relatecardStatus = relatecardStatus;
	}

	/**
	 * All limits are strings, so a caller comparing amounts must parse them itself.
	 */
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

	public String getTransferLimit() {
		return transferLimit;
	}

	public void setTransferLimit(String transferLimit) {
		this.transferLimit = transferLimit;
	}

	public AuthRealNameInfo getRealnameInfo() {
		return realnameInfo;
	}

	public void setRealnameInfo(AuthRealNameInfo realnameInfo) {
		this.realnameInfo = realnameInfo;
	}

	/**
	 * Returns the stored list itself, or null if it was never set, since the field has no initial
	 * value.
	 */
	public List<CardInfo> getTradeCardList() {
		return tradeCardList;
	}

	public void setTradeCardList(List<CardInfo> tradeCardList) {
		this.tradeCardList = tradeCardList;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

}

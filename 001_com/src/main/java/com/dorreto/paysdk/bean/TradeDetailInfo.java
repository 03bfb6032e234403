/*
 * Holds one trade's details as a plain mutable bean: identifiers, party names, type, status and
 * memo as strings, six amounts as AmountInfo references, and five timestamps. Every getter returns
 * its field as stored and every setter overwrites it without any check, so nothing here ties the
 * amounts, status or times to one another. Reference fields stay null and long fields stay 0 until
 * a setter runs.
 */
package com.dorreto.paysdk.bean;

public class TradeDetailInfo {

	private String tradeVoucherNo;  // 交易凭证号
	private String tradeSourceVoucherNo;  // 交易源凭证号
	private String bizNo;   // 业务编号
	private String prodDesc;   // 商品描述
	private String buyerId;   // 付款方id
	private String buyerName;   // 付款方姓名
	private String sellerId;   // 收款方id
	private String sellerName;   // 收款方姓名
	private String bizProductCode;   // 业务产品编码
	private String tradeMemo;   // 交易备注
	private String tradeType;   // 交易类型
	/**
	 * Status is a free string; this class defines no fixed set of values and does not check what
	 * is stored.
	 */
	private String status;   // 交易状态
	/**
	 * The six AmountInfo fields hold references: a setter keeps the very object passed in, so
	 * later changes to that object show through the getter, and a field never set returns null.
	 */
	private AmountInfo tradeAmount;  // 交易金额详细
	private AmountInfo payAmount;  // 实付金额
	private AmountInfo coinAmount;  // 积点
	private AmountInfo prepaidAmount;  // 预付款金额
	private AmountInfo settledAmount;  // 已结算金额
	private AmountInfo refundInstSettledAmount;  // 退款已结算金额
	/**
	 * These three times are epoch milliseconds in a long; an unset field reads as 0, which a
	 * reader cannot tell apart from the epoch itself, and a value of 1000 means one second after
	 * it.
	 */
	private long gmtEnd;  // 交易完成时间  精度毫秒
	private long gmtSubmit;  // 交易提交时间  精度毫秒
	private long gmtModified;  // 状态更新时间  精度毫秒
	/**
	 * Unlike the three long times above, the paid and invalid times are strings, so they carry
	 * whatever text was stored and must be parsed before they can be compared with gmtEnd,
	 * gmtSubmit or gmtModified.
	 */
	private String gmtPaid;  // 付款完成时间
	private String gmtInvalid;  // 交易失效时间

	public String getTradeVoucherNo() {
		return tradeVoucherNo;
	}

	public void setTradeVoucherNo(String tradeVoucherNo) {
		this.tradeVoucherNo = tradeVoucherNo;
	}

	public String getTradeSourceVoucherNo() {
		return tradeSourceVoucherNo;
	}

	public void setTradeSourceVoucherNo(String tradeSourceVoucherNo) {
		this.tradeSourceVoucherNo = tradeSourceVoucherNo;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getBizProductCode() {
		return bizProductCode;
	}

	public void setBizProductCode(String bizProductCode) {
		this.bizProductCode = bizProductCode;
	}

	public String getTradeMemo() {
		return tradeMemo;
	}

	public void setTradeMemo(String tradeMemo) {
		this.tradeMemo = tradeMemo;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public AmountInfo getTradeAmount() {
		return tradeAmount;
	}

	/**
	 * Stores the reference as given; passing null clears the amount.
	 */
	public void setTradeAmount(AmountInfo tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public AmountInfo getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(AmountInfo payAmount) {
		this.payAmount = payAmount;
	}

	public AmountInfo getCoinAmount() {
		return coinAmount;
	}

	public void setCoinAmount(AmountInfo coinAmount) {
		this.coinAmount = coinAmount;
	}

	public AmountInfo getPrepaidAmount() {
		return prepaidAmount;
	}

	public void setPrepaidAmount(AmountInfo prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}

	public AmountInfo getSettledAmount() {
		return settledAmount;
	}

	public void setSettledAmount(AmountInfo settledAmount) {
		this.settledAmount = settledAmount;
	}

	public AmountInfo getRefundInstSettledAmount() {
		return refundInstSettledAmount;
	}

	public void setRefundInstSettledAmount(AmountInfo refundInstSettledAmount) {
		this.refundInstSettledAmount = refundInstSettledAmount;
	}

	/**
	 * Returns 0 when the time was never set, so check for 0 before formatting it as a date.
	 */
	public long getGmtEnd() {
		return gmtEnd;
	}

	public void setGmtEnd(long gmtEnd) {
		this.gmtEnd = gmtEnd;
	}

	public long getGmtSubmit() {
		return gmtSubmit;
	}

	public void setGmtSubmit(long gmtSubmit) {
		this.gmtSubmit = gmtSubmit;
	}

	public long getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(long gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getGmtPaid() {
		return gmtPaid;
	}

	public void setGmtPaid(String gmtPaid) {
		this.gmtPaid = gmtPaid;
	}

	public String getGmtInvalid() {
		return gmtInvalid;
	}

	public void setGmtInvalid(String gmtInvalid) {
		this.gmtInvalid = gmtInvalid;
	}
}

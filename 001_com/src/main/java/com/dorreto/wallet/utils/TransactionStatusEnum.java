/*
 * Maps each trade state to its Chinese display label, which getTradeStatus returns. The setter
 * changes a shared constant's label for the whole process.
 */
package com.dorreto.wallet.utils;

public enum TransactionStatusEnum {
	WAITPAY("待支付"),
	BUYERPAYMENT("买家付款提交中"),
	BUYERALERADYPAY("买家已支付"),
	GOLDALERADYPAY("金币已支付"),
	PAYSUCCESS("交易成功"),
	TRADINGCLOSED("交易关闭"),
	INITIALSTATE("初始状态"),
	WAITPAYSTATE("待支付状态"),
	PAYFAIL("交易失败"),
	SUBMITTED("已提交");
	
	
	private String tradeStatus;
	
	private TransactionStatusEnum(String tradeStatus){
		this.tradeStatus = tradeStatus;
	}
	
	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	
	
}

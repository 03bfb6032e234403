/*
 * Wraps a single wallet TradeInfo; the field stays null until set.
 */
package com.dorreto.paysdk.bean;

import com.dorreto.wallet.bean.TradeInfo;

public class TransactionDetailInfo {
	private TradeInfo tradeDetail;
	
	public TradeInfo getTradeDetail() {
		return tradeDetail;
	}

	public void setTradeDetail(TradeInfo tradeDetail) {
		this.tradeDetail = tradeDetail;
	}
}

/*
 * Wraps one TradeInfo under tradeDetail, stored and returned by reference with no checks.
 */
package com.dorreto.wallet.bean;

/**
 * 交易详情信息
 *
 */
public class TransactionDetailInfo {
    private TradeInfo tradeDetail; // 交易详情信息

    public TradeInfo getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(TradeInfo tradeDetail) {
        this.tradeDetail = tradeDetail;
    }
}

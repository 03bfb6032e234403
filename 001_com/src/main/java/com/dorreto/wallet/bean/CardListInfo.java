/*
 * Wraps a list of CardInfo; the getter returns the stored list itself, and toString prints it
 * through each CardInfo's own toString.
 */
package com.dorreto.wallet.bean;

import java.util.List;

public class CardListInfo {
    private List<CardInfo> tradeCardList;

    public List<CardInfo> getTradeCardList() {
        return tradeCardList;
    }

    public void setTradeCardList(List<CardInfo> tradeCardList) {
        this.tradeCardList = tradeCardList;
    }

	@Override
	public String toString() {
		return "CardListInfo [tradeCardList=" + tradeCardList + "]";
	}
}

/*
 * Holds trades and returns them deduplicated.
 */
package com.dorreto.wallet.bean;

import java.util.ArrayList;
import java.util.List;

public class TradeListInfo {
	private List<TradeInfo> list;

	/**
	 * Keeps the first of any trades TradeInfo.equals matches, in order; null gives an empty list.
	 */
	public List<TradeInfo> getList() {
		List<TradeInfo> list_temp = new ArrayList<TradeInfo>();
		if(list != null){
			for(TradeInfo tradeInfo : list){
				if(!list_temp.contains(tradeInfo)){
					list_temp.add(tradeInfo);
				}
			}
		}
		return list_temp;
	}

	public void setList(List<TradeInfo> list) {
		this.list = list;
	}
}

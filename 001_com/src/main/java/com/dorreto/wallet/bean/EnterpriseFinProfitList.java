/*
 * Holds enterprise profit items behind a copying getter.
 */
package com.dorreto.wallet.bean;

import java.util.ArrayList;

/**
 * 企业用户金融收益类
 *
 */
public class EnterpriseFinProfitList {
    private ArrayList<EnterpriseFinProfitItem> profitDetails;

	/**
	 * Null gives a new empty list; otherwise a shallow clone, so list edits by callers don't reach
	 * the stored list.
	 */
	public ArrayList<EnterpriseFinProfitItem> getProfitDetails() {
		if(profitDetails == null)
			return new ArrayList<EnterpriseFinProfitItem>();
		else
			return (ArrayList<EnterpriseFinProfitItem>) (profitDetails.clone());
	}

	public void setProfitDetails(ArrayList<EnterpriseFinProfitItem> profitDetails) {
		this.profitDetails = profitDetails;
	}
}

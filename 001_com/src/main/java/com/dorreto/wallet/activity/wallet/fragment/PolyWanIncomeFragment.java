/*
 * Uses the same year-income page and income row layouts as the total-income list, showing ten rows
 * of that row layout.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import com.dorreto.wallet.R;

/**
 * 每日多赚万份收益
 */
public class PolyWanIncomeFragment extends PolyRecordFragment {

	public PolyWanIncomeFragment() {
		super(R.layout.fragment_year_income, R.id.listview_year_income, R.layout.list_income_item);
	}
}

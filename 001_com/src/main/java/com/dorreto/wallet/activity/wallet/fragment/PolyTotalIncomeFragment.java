/*
 * Shows the ten-row record list with the year-income page layout and the income row layout.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import com.dorreto.wallet.R;

/**
 * 总收益
 */
public class PolyTotalIncomeFragment extends PolyRecordFragment {

	public PolyTotalIncomeFragment() {
		super(R.layout.fragment_year_income, R.id.listview_year_income, R.layout.list_income_item);
	}
}

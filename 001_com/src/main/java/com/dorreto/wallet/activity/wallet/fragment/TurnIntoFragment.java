/*
 * Shows the ten-row record list using the transfer page layout, its turn ListView and the transfer
 * row layout.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import com.dorreto.wallet.R;

/**
 * 转入记录
 */
public class TurnIntoFragment extends PolyRecordFragment {

	public TurnIntoFragment() {
		super(R.layout.fragment_transfer_way, R.id.listview_turn, R.layout.list_transfer_item);
	}
}

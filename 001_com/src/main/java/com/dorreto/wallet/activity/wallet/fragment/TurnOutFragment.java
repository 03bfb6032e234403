/*
 * Uses the same transfer page, list and row layouts as the turn-into list, so the two pages look
 * identical.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import com.dorreto.wallet.R;

/**
 * 转出记录
 */
public class TurnOutFragment extends PolyRecordFragment {

	public TurnOutFragment() {
		super(R.layout.fragment_transfer_way, R.id.listview_turn, R.layout.list_transfer_item);
	}
}

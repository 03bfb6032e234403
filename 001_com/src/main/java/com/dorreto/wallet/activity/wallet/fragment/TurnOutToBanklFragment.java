/*
 * Shows the bank-card turn-out options with fixed HTML texts and lets the user pick a redemption
 * way in another screen. Tapping the redemption row starts that screen for a result with request
 * code 100. When it comes back with RESULT_OK, the chosen text from the REDEMPTION_WAY extra is
 * split: its first four characters appear in the highlight colour and the rest in grey.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.wallet.TurnOutWayActivity;
import com.dorreto.wallet.app.BaseFragment;

public class TurnOutToBanklFragment extends BaseFragment {
	private static final int REUEST_CODE = 100;
	/**
	 * Key of the extra read from the returned intent in onActivityResult.
	 */
	public final static String REDEMPTION_WAY = "redemption_way";
	private RelativeLayout layRedemption;
	private TextView tvRedemption;
	private TextView tvExplain;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_turn_out_to_bank_card, null);
		initWidget(mainView);
		return mainView;
	}

	private void initWidget(View mainView) {
		layRedemption = (RelativeLayout) mainView.findViewById(R.id.layout_redemption);
		tvRedemption = (TextView) mainView.findViewById(R.id.tv_redemption_way);
		tvExplain = (TextView) mainView.findViewById(R.id.tv_explain);
		tvRedemption.setText(Html.fromHtml("<font color='#ff6600'>快速赎回</font><font color='#999999'>(当天无收益)</font>"));
		tvExplain.setText(Html.fromHtml("预计<font color='#ff6600'>今天</font>到账,赎回资金今天不产生收益单笔限额2万元, 今天还可以快速转出<font color='#ff6600'>3</font>次"));
		layRedemption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TurnOutWayActivity.class);
				startActivityForResult(intent, REUEST_CODE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match; other results leave the label
		// unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == REUEST_CODE) {
			// Needs non-null data and a string of at least four characters, or substring throws.
			// For example, an 8-character string gets characters 0–3 highlighted and 4–7 in grey.
			String redemption_way = data.getStringExtra(REDEMPTION_WAY);
			tvRedemption.setText(Html.fromHtml("<font color='#ff6600'>" + redemption_way.substring(0, 4)
					+ "</font><font color='#999999'>" + redemption_way.substring(4, redemption_way.length())
					+ "</font>"));
		}
	}

}

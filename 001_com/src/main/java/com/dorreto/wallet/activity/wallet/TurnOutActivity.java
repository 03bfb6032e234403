/*
 * Hosts two turn-out fragments, bank card and balance, and swaps them into the content area when
 * the user picks a radio button. Both fragments are created once in init and reused. The checked
 * button's tag string is parsed as an index into that list, so the tags must be "0" and "1" in
 * list order.
 */
package com.dorreto.wallet.activity.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.wallet.fragment.TurnOutToBalanceFragment;
import com.dorreto.wallet.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TurnOutActivity extends BaseActivity {
	private List<Fragment> mFragmentLists;
	private FragmentManager mFragmentManager;
	private RadioGroup rbTurnOut;
	private int tag = 0;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_turn_out, 3);
		getTitlebarView().setTitle(R.string.activity_title_turn_out_text);
		getTitlebarView().initRightBtn(R.string.transfers_to_explain_text, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 说明
			}
		});
		mFragmentManager = getSupportFragmentManager();
		mFragmentLists = new ArrayList<Fragment>();
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.TurnOutToBanklFragment());
		mFragmentLists.add(new TurnOutToBalanceFragment());
		rbTurnOut = (RadioGroup) findViewById(R.id.radio_trun_out);
		((RadioButton) rbTurnOut.getChildAt(0)).setChecked(true);
		rbTurnOut.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				// The tag is trimmed and parsed; a tag that is not an integer makes
				// Integer.valueOf throw.
				tag = Integer.valueOf(rb.getTag().toString().trim());
				addFragmentToStack(tag);
			}
		});

		addFragmentToStack(tag);
	}

	private void addFragmentToStack(int position) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Fragment frag = mFragmentLists.get(position);
		// Replace keeps a single fragment in layout_content. No back-stack entry is added, so Back
		// leaves the activity instead of undoing the switch.
		ft.replace(R.id.layout_content, frag);
		ft.commit();
	}
}

/*
 * Inflates the transfer-to-balance form and checks only that an amount was typed before
 * confirming. A blank entry shows a prompt toast. Any non-blank text shows a submitted toast and
 * finishes the host activity.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseFragment;

/**
 * 转出到余额：输入转出金额后确认
 */
public class TurnOutToBalanceFragment extends BaseFragment {

	private EditText etMoney;
	private Button btnComfirm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_turn_out_to_balance, null);
		initWidget(mainView);
		return mainView;
	}

	private void initWidget(View mainView) {
		etMoney = (EditText) mainView.findViewById(R.id.et_money);
		btnComfirm = (Button) mainView.findViewById(R.id.btn_comfirn_turn_out);
		btnComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes input that is only spaces count as empty.
				String money = etMoney == null ? "" : etMoney.getText().toString().trim();
				if (TextUtils.isEmpty(money)) {
					showShortToast("请输入转出金额!");
				} else {
					showShortToast("转出申请已提交");
					getActivity().finish();
				}
			}
		});
	}
}

/*
 * Submits a card recharge once the activity's input check passes. It logs an analytics event and
 * sends RechargeSubmitTask the selected product's amount and id, the card number and password, and
 * the catalog id.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;
import java.util.Map;

class RechargeSubmitClickListener implements View.OnClickListener {
	final RechargeCenterActivity activity;

	RechargeSubmitClickListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// If validation fails, nothing is sent or logged.
		if (activity.validateInput()) {
			Tracker2.getInstance().trackEvent("bottom_menu_personal_center",
					"recharge_communication_fee_confirm");
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("amt", activity.selectedProduct.getDp()); //金额
			parameters.put("cn", activity.cardNumInput.getText().toString()); //卡号
			parameters.put("cw", activity.cardPwdInput.getText().toString()); //密码
			// sp carries the card type's product code, which RechargeCardTypeSelectedListener
			// sets.
			parameters.put("sp", activity.catalogId);
			parameters.put("pid", activity.selectedProduct.getId());
			new RechargeSubmitTask(this, activity).execute(new RequestParams2(parameters));
		}
	}
}

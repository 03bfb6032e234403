/*
 * Checks the new promotion text typed on the promotion screen. If the text passes, it starts a
 * request task to add it, carrying a local Promotions object that is stored once the server
 * replies.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.android.bean.Promotions;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

class PromotionAddClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	PromotionAddClickListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String discount = activity.newPromotionEdit.getText().toString();
		// The text must be 1 to 40 characters long. Empty input, or 41 or more characters, shows
		// the length hint toast and sends no request.
		if (StringUtils.isEmpty(discount) || discount.length() > 40) {
			activity.showToast(R.string.promotions_lenth_hint);
		} else {
			Promotions promotions = new Promotions();
			promotions.setDicountDesp(discount);
			Map<String, Object> parameters = new HashMap<String, Object>();
			// The server receives the text under the discount key; PromotionAddTask fills in the
			// id later.
			parameters.put("discount", discount);
			new PromotionAddTask(this, activity, promotions).execute(new RequestParams2(parameters));
		}
	}
}

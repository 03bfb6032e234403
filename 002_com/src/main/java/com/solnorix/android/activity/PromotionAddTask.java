/*
 * Completes adding a promotion. The server's success result is parsed as the new promotion's id
 * and set on the pending Promotions object. The object is then appended to the screen's list, and
 * the list is re-rendered.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.bean.Promotions;
import com.solnorix.android.nearby.AddDiscountTask;
import com.solnorix.merchant.R;

import org.apache.commons.lang.StringUtils;

class PromotionAddTask extends AddDiscountTask {
	final PromotionAddClickListener parent;
	final Promotions                promotions;

	PromotionAddTask(PromotionAddClickListener parent, Activity activity, Promotions promotions) {
		super(activity);
		this.parent = parent;
		this.promotions = promotions;
	}

	protected void addPromotionId(String id) {
		// An empty id, or one that does not parse as a long such as "abc", shows the add-error
		// toast and leaves the list unchanged.
		if (StringUtils.isEmpty(id)) {
			parent.activity.showToast(R.string.promotions_add_error);
		} else {
			try {
				long promotionId = Long.parseLong(id);
				promotions.setId(promotionId);
				// The promotion is added only after its id is set, so entries added here always
				// carry an id.
				parent.activity.promotions.add(promotions);
				parent.activity.renderPromotions();
			} catch (Exception e) {
				parent.activity.showToast(R.string.promotions_add_error);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onError() {
		super.onError();
	}

	@Override
	protected void onSucceed(String result) {
		addPromotionId(result);
	}
}

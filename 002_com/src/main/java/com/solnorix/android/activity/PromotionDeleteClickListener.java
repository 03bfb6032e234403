/*
 * Asks for confirmation before deleting one promotion. A click builds a two-button alert with
 * cancel on the left and confirm on the right. The outcome goes to PromotionDeleteDialogListener,
 * which reads this listener's activity, promotion and row view.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.android.bean.Promotions;
import com.solnorix.dialog.DialogFactory;
import com.solnorix.dialog.model.DialogContent;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.merchant.R;

class PromotionDeleteClickListener implements View.OnClickListener {
	final PromotionActivity activity;
	final Promotions promotions;
	/**
	 * This row view is passed on to deletePromotion when the delete is confirmed.
	 */
	final View           view;

	PromotionDeleteClickListener(PromotionActivity activity, Promotions promotions, View view) {
		this.activity = activity;
		this.promotions = promotions;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		DialogContent content = new DialogContent(activity.getString(R.string.promotions_del),
				activity.getString(R.string.promotions_del_hint), DialogLevel.ALERT,
				activity.getString(R.string.cancel), activity.getString(R.string.confirm));
		DialogFactory.createTwoButtonDialog(activity, content, new PromotionDeleteDialogListener(this)).show();
	}
}

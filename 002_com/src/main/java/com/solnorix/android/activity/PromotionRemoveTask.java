/*
 * After the server confirms a promotion delete, removes the promotion's row view and list entry
 * from the promotion screen, then renumbers the remaining rows.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.request.task.DeleteDiscountTask;
import com.solnorix.android.bean.Promotions;
import com.solnorix.merchant.R;

class PromotionRemoveTask extends DeleteDiscountTask {
	final PromotionActivity activity;
	final View           view;
	final Promotions     promotions;

	PromotionRemoveTask(PromotionActivity activity, Activity context, View view, Promotions promotions) {
		super(context);
		this.activity = activity;
		this.view = view;
		this.promotions = promotions;
	}

	protected void removePromotion(Void result) {
		activity.promotionContainer.removeView(view);
		activity.promotions.remove(promotions);
		// Renumbering runs after the removal so the labels stay consecutive. Deleting the second
		// of three rows relabels the two rows left with indexes 1 and 2.
		int count = activity.promotionContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			((TextView) activity.promotionContainer.getChildAt(i).findViewById(R.id.index))
					.setText(String.format(activity.getString(R.string.promotions_index), (i + 1)));
		}
		// Requests a redraw so the new labels and layout appear.
		activity.promotionContainer.invalidate();
	}

	@Override
	protected void onSucceed(Void result) {
		removePromotion(result);
	}
}

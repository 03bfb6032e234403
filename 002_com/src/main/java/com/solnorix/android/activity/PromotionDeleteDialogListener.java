/*
 * Handles the delete-confirmation dialog's buttons. Both buttons dismiss the dialog, and only the
 * right (confirm) button calls the activity's deletePromotion with the promotion and view stored
 * in the parent listener.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.listener.DialogViewAdapter;

class PromotionDeleteDialogListener extends DialogViewAdapter {
	final PromotionDeleteClickListener parent;

	PromotionDeleteDialogListener(PromotionDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLeftButtonClick(BaseDialog baseDialog, View view) {
		baseDialog.dismiss();
	}

	@Override
	public void onRightButtonClick(BaseDialog baseDialog, View view) {
		baseDialog.dismiss();
		parent.activity.deletePromotion(parent.promotions, parent.view);
	}
}

/*
 * Fetches the merchant profile through the inherited task. When the profile arrives, it shows the
 * communication balance on the personal-center screen, caches the profile through
 * MerchantInfoStore and lets the activity render the rest.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.MerchantProfileTask;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.merchant.R;

class PersonalCenterBalanceTask extends MerchantProfileTask {

	final PersonalCenterActivity activity;

	PersonalCenterBalanceTask(PersonalCenterActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Errors are swallowed with no change to the screen, so the existing balance text stays as it
	 * was.
	 */
	@Override
	protected void onError(ErrorCode errorCode) {
	}

	@Override
	protected void onSucceed(MerchanInfo merchanInfo) {
		showBalance(merchanInfo);
	}

	protected void showBalance(MerchanInfo merchanInfo) {
		// A null profile skips the balance text, the cache and the render.
		if (merchanInfo != null) {
			activity.communicationText.setText(activity.getString(R.string.balance_format, merchanInfo.getVoipAmount()));
			//缓存MerchantInfo--通信余额
			MerchantInfoStore.saveMerchantInfo(merchanInfo);
			activity.showMerchantInfo(merchanInfo);
		}
	}
}

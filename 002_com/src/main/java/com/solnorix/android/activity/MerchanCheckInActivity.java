/*
 * Static store check-in screen: it supplies its title and layout and hides the title bar's right
 * button.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

/**
 * 添加门店的页面
 * 
 */
public class MerchanCheckInActivity extends BaseActivity
{

	@Override
	protected int getTitleResId()
	{
		return R.string.merchant_check_in;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.act_merchant_checkin;
	}

	@Override
	protected void onInit()
	{
		super.onInit();
		titleBar.setRightBtnVisibility(View.GONE);
	}
}

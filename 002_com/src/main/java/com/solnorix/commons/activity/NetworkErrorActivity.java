/*
 * Shows the "no network" screen inside BaseActivity's frame, with its title text and no right-hand
 * title button. The settings button's clicks go to NetworkErrorSettingsClickListener.
 */
package com.solnorix.commons.activity;

import android.os.Bundle;
import android.view.View;

import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.ResourceIds.StringRes;

/**
 * 网络状况无法连接
 */
public class NetworkErrorActivity extends BaseActivity
{
    @Override
    protected int getTitleResId()
	{
		return StringRes.no_network_tip;
	}

	@Override
	protected int getLayoutResId()
	{
		return LayoutRes.network_is_not_connected;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Assumes the network_is_not_connected layout contains the title bar, because titleBar is
		// dereferenced without a null check.
		this.titleBar.setRightBtnVisibility(View.GONE);
		this.titleBar.setCanRegisterNetworkReceiver(false);
		
		findViewById(IdRes.setting_button).setOnClickListener(new NetworkErrorSettingsClickListener(this));
	}
}

/*
 * Abstract backend that LocationClient2 forwards to: subclasses implement start, setOption,
 * setListener and stop, and can use the inherited context, listener, option and location fields.
 */
package com.beltetia.wllocation;

import android.content.Context;

/**
 * 
 * 通用类
 * 
 */
public abstract class LocationClientBase {
	protected Context context;
	protected LocationListener2 listener;
	protected WLLocationClientOption option;
	public WLLocation location;
	public abstract void start();
	public abstract void setOption(WLLocationClientOption option);
	public abstract void setListener(LocationListener2 listener);
	public abstract void stop();
}

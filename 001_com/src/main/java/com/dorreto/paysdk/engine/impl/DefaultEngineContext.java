package com.dorreto.paysdk.engine.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreto.paysdk.activity.SDKEntry;
import com.dorreto.paysdk.engine.EngineContext;

/**
 * <p>
 * ClassName: DefaultEngineContext
 * </p>
 * <p>
 * Function: 默认的EngineCtx
 * </p>
 */
public class DefaultEngineContext extends EngineContext {

	/**
	 * The launching activity may be null; startActivity and getApplicationContext then do nothing
	 * or return null.
	 */
	private Activity	activity;

	public DefaultEngineContext(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void startActivity(Intent intent) {
		if (activity != null) {
			activity.startActivity(intent);
		}
	}

    @Override
    public Context getApplicationContext() {
        return activity != null ? activity.getApplicationContext() : null;
    }

    public Context getCurrentContext() {
        // Prefers the engine's current activity and falls back to the launching one.
        return getCurrentActivity() == null ? activity : getCurrentActivity();
    }

    public SDKEntry getEntryActivity() {
        // null when the launching activity is no SDKEntry (a Cordova page's host, for one);
        // startEngine then binds no entry.
        return activity instanceof SDKEntry ? (SDKEntry) activity : null;
    }
}

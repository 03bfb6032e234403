/*
 * Carries what a running engine needs from its host: the activity showing now, the caller's result
 * listener and an optional completion listener, plus ways to start activities and reach the UI
 * thread.
 */
package com.dorreto.paysdk.engine;

import android.content.Context;
import android.content.Intent;

import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.EngineActivity;

/**
 * <p>
 * ClassName: EngineContext
 * </p>
 * <p>
 * Function: 引擎执行的上下文，用于传递信息
 * </p>
 */
public abstract class EngineContext {

	protected EngineActivity	 currentActivity;

	public abstract Context getCurrentContext();

	public abstract void startActivity(Intent intent);

	// 异步调用client时的回调
	protected VFPayListener		  payListenerBase;

	// 异步调用client时的完成回调
	protected EngineCompleteListener completeListener;

	/**
	 * setPayListener stores the caller's listener in payListenerBase. This wrapper, which
	 * getPayListener returns, forwards each result to that listener and then signals
	 * completeListener with a null Intent, skipping either one when it is null.
	 */
	protected VFPayListener payListener = new VFPayListener() {
		public void onFinished(VFSDKResultModel resultModel) {
			if (payListenerBase != null) {
				payListenerBase.onFinished(resultModel);
			}
			if (completeListener != null) {
				completeListener.onComplete(null);
			}
		}
	};
	
	public abstract Context getApplicationContext();

	public final VFPayListener getPayListener() {
		return payListener;
	}

	public final void setPayListener(VFPayListener payListener) {
		this.payListenerBase = payListener;
	}

	public EngineCompleteListener getCompleteListener() {
		return completeListener;
	}

	public void setCompleteListener(EngineCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	public final EngineActivity getCurrentActivity() {
		return currentActivity;
	}

	public final void setCurrentActivity(EngineActivity currentActivity) {
		this.currentActivity = currentActivity;
	}

	/**
	 * Nothing runs when no current activity has been set.
	 */
	public final void runOnUIThread(Runnable runnable) {
		if (runnable != null && currentActivity != null) {
			currentActivity.runOnUiThread(runnable);
		}
	}

	public interface EngineCompleteListener {

		/**
		 * 调用完成
		 */
		void onComplete(Intent data);
	}

}

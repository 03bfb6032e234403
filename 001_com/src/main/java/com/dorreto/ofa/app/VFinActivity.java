/*
 * Base activity for the app's screens. onCreate works out how many pixels one dp and one sp take,
 * builds the loading dialog, then runs the subclass hooks in a fixed order: getIntentData, init,
 * setEventListener, loadData. A subclass can supply a title bar through obtainTitlebarView, and
 * setContentView joins it to the content through TitleHelper. The loading dialog is created once
 * per instance and is shared by the show and dismiss helpers.
 */
package com.dorreto.ofa.app;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.LoadingDialog;
import com.dorreto.ofa.utils.DimensionPixelUtil;
import com.dorreto.paysdk.activity.SDKEntry;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;

public abstract class VFinActivity extends FragmentActivity implements SDKEntry {

	/** whether the activty is destroy **/
	private boolean mDestroyed = false;
	private Dialog mLoadingDialog;

	public static final int FLAG_TITLE_LINEARLAYOUT = 3;
	public static final int FLAG_TITLE_RELATIVELAYOUT = 4 * 3;
	/**
	 * Whole pixels in 1 dp and 1 sp; the int cast truncates, so a raw 1.5 becomes 1.
	 */
	public int ONE_DIP;
	public int ONE_SP;

	
	@Override
	public boolean isDestroyed() {
	    return mDestroyed;
	}
	
	@Override
	protected void onDestroy() {
	    mDestroyed = true;
	    super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ONE_DIP = (int) DimensionPixelUtil.dip2px(getContext(), 1);
		ONE_SP = (int) DimensionPixelUtil.sp2px(getContext(), 1);

		// Built before the hooks run, so init and loadData can already call showLoadingDialog.
		mLoadingDialog = obtainLoaingDialog();

		this.invokeTempletMothod(savedInstanceState);

	}

	abstract public void init(Bundle savedInstanceState);

	/**
	 * The order matters: intent data is read before init builds the views, and listeners are
	 * attached before loadData starts.
	 */
	private void invokeTempletMothod(Bundle savedInstanceState) {
		getIntentData(savedInstanceState, getIntent());
		init(savedInstanceState);
		setEventListener();
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void getIntentData(Bundle savedInstanceState, Intent intent) {

	}

	public void setEventListener() {

	}

	public void loadData() {

	}

	public VFinActivity getContext() {
		return this;
	}

	public void showShortToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public void showShortToast(int resId) {
		showShortToast(getString(resId));
	}

	public void showLongToast(String msg) {
		showToast(msg, Toast.LENGTH_LONG);
	}

	public void showLongToast(int resId) {
		showLongToast(getString(resId));
	}

	public void showToast(String msg, int duration) {
		// TextUtils.isEmpty also treats null as empty, so null or "" messages show nothing.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, msg, duration).show();
		}
	}

	public void showLoadingDialog() {
		// Failures such as showing on a window that is already gone are logged instead of crashing
		// the screen.
		try {
			mLoadingDialog.show();
		} catch(Exception e) {
			Logger.w("showLoadingDialog error: " + e);
		}
	}

	public void dismissLoadingDialog() {
		try {
			mLoadingDialog.dismiss();
		} catch(Exception e) {
			Logger.w("dismissLoadingDialog error: " + e);
		}
	}

	public Dialog getLoadingDialog() {
		return mLoadingDialog;
	}

	@Override
	public final WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	public final InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
	}

	public final ActivityManager getActivityManager() {
		return (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	}

	/**
	 * hide Keyboard
	 */
	public void hideSoftInputFromInputMethod() {
		View focus = getCurrentFocus();
		if (focus != null) {
			getInputMethodManager().hideSoftInputFromWindow(
					focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private View mTitleBarView;

	/**
	 * The lookup result is cached only once it is non-null, so a miss is retried on the next call.
	 */
	public View getTitlebarView() {
		if (mTitleBarView == null) {
			mTitleBarView = findViewById(Integer.MAX_VALUE);
		}
		return mTitleBarView;
	}

	/**
	 * The flag is passed to TitleHelper unchanged; obtainTitlebarView returns null unless a
	 * subclass overrides it.
	 */
	public void setContentView(View view, int flagTitleLayout) {

		TitleHelper mTitleHelper = new TitleHelper(this);

		View v = null;

		View titleBar = obtainTitlebarView();

		v = mTitleHelper.addTitleBar(view, titleBar, flagTitleLayout);

		setContentView(v);
	}

	public void setContentView(int layoutId, int flagTitleLayout) {

		// With a null parent the root's XML layout params are not resolved against any container.
		View view = getLayoutInflater().inflate(layoutId, null, false);
		this.setContentView(view, flagTitleLayout);
	}
	
	/**
	 * obtain titlebar view
	 * 
	 * @return
	 */
	protected View obtainTitlebarView() {
		return null;
	}

	/**
	 * obtain loading dialog
	 * 
	 * @return
	 */
	protected Dialog obtainLoaingDialog() {
		return new LoadingDialog(this);
	}

	@Override
	public Resources getResources() {
		return super.getResources();
	}

	private Engine mEngine;
	private EngineContext mEngineContext;

	/**
	 * Keeps the SDK engine this page started (VFPaySdk launchers are called from any VFinActivity).
	 */
	@Override
	public void bindEngine(Engine engine, EngineContext engineContext) {
		mEngine = engine;
		mEngineContext = engineContext;
	}
}

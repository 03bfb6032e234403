package com.dorreto.paysdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.ui.LoadingDialog;

public class LoadingUtils {

	private static Context mContext ;
	private static Dialog mLoadingDialog ;
	
	private static LoadingUtils loading = new LoadingUtils() ;
	
	/**
	 * Each call replaces the shared context and builds a new dialog unless the current one is showing;
	 * show and dismiss act on that shared dialog.
	 */
	public static LoadingUtils getInstance(Context context){
		mContext = context ;
		if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
			mLoadingDialog = new LoadingDialog(mContext);
		}
		return loading ;
	}
	
	public void showLoadingDialog() {
		mLoadingDialog.show();
	}
	
	public void dismissLoadingDialog() {
			mLoadingDialog.dismiss();
	}
	
	public void showShortToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}
	
	public void showShortToast(int text) {
		showShortToast(mContext.getString(text));
	}
	
	public void showLongToast(String text) {
		showToast(text,Toast.LENGTH_LONG);
	}
	
	public void showLongToast(int text) {
		showLongToast(mContext.getString(text));
	}
	
	/**
	 * Empty or null text shows no toast.
	 */
	public void showToast(String text, int duration) {
		if (TextUtils.isEmpty(text)) {
			return;
		}

		Toast.makeText(mContext, text, duration).show();
	}
}

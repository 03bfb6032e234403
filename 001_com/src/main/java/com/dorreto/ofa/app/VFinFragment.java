/*
 * Base fragment that mirrors the activity's helpers. onActivityCreated creates the loading dialog,
 * then calls setEventListener and loadData. obtainContentView wraps the layout with an optional
 * title bar through TitleHelper and keeps the resulting root. findViewById and getTitlebarView
 * then search that root, and they throw IllegalStateException if it was never built.
 */
package com.dorreto.ofa.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorreto.ofa.ui.LoadingDialog;

public abstract class VFinFragment extends Fragment {

	public static final int FLAG_TITLE_LINEARLAYOUT = VFinActivity.FLAG_TITLE_LINEARLAYOUT;
	public static final int FLAG_TITLE_RELATIVELAYOUT = VFinActivity.FLAG_TITLE_RELATIVELAYOUT;
	
	private View mRootView;
	private View mTitlebarView;
	
	private Dialog mLoadingDialog;
	
	
	public void showShortToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public void showShortToast(int resId) {
		showShortToast(getActivity().getString(resId));
	}

	public void showLongToast(String msg) {
		showToast(msg, Toast.LENGTH_LONG);
	}

	public void showLongToast(int resId) {
		showLongToast(getActivity().getString(resId));
	}
	
	public void showToast(String msg, int duration) {
		// Unlike the activity version, empty messages are not filtered; the fragment must be
		// attached so getActivity is non-null.
		Toast.makeText(getActivity(), msg, duration).show();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mLoadingDialog = obtainLoaingDialog();
		invokeTempletMothod();
	}

	private void invokeTempletMothod() {
		setEventListener();
		loadData();
	}

	public void setEventListener() {

	}

	public void loadData() {

	}

	public VFinActivity getVFinActivity() {
		VFinActivity activity = null;
		try {
			// Returns null when the host is not a VFinActivity, and also when the fragment is
			// detached.
			activity = (VFinActivity) getActivity();
		} catch (ClassCastException e) {
		}
		return activity;
	}

	public void showLoadingDialog() {
		// Valid only after onActivityCreated has created the dialog.
		mLoadingDialog.show();
	}

	public void dismissLoadingDialog() {
		mLoadingDialog.dismiss();
	}

	public Dialog getLoadingDialog() {
		return mLoadingDialog;
	}
	
	/**
	 * obtain content view
	 */
	public View obtainContentView(int layoutId, ViewGroup container) {
		// Flag 0 matches neither title layout constant; it is simply passed through to
		// TitleHelper.
		return obtainContentView(layoutId, container, 0);
    }
	
	/**
	 * obtain content view
	 * 
	 * @param layoutId
	 * @param container
	 * @param flagTitleLayout
	 * @return
	 */
	public View obtainContentView(int layoutId, ViewGroup container, int flagTitleLayout) {
		
		TitleHelper titleHelper = new TitleHelper(getActivity());
		mRootView = titleHelper.addTitleBar(layoutId, obtainTitlebarView(), flagTitleLayout);
		// The title bar is found by the fixed id Integer.MAX_VALUE; if no such view exists, the
		// field stays null.
		mTitlebarView = mRootView.findViewById(Integer.MAX_VALUE);
		return mRootView;
	}
	
	protected View obtainTitlebarView() {
        return null;
    }
	
	public View getTitlebarView() {
	    if (mTitlebarView == null) {
	        // This throws whenever no title view was found, including when obtainContentView never
	        // ran.
	        throw new IllegalStateException("please use obtainContentView(int layoutId, ViewGroup container,int flag) method to create a with titlebar contentview!");
	    }
	    return mTitlebarView;
	}
	
	public View findViewById(int id) {
	    if (mRootView == null) {
            throw new IllegalStateException("please use obtainContentView method to create contentview!");
        }
	    return mRootView.findViewById(id);
	}
	
	/**
     * obtain loading dialog
     * 
     * @return
     */
    public Dialog obtainLoaingDialog() {
        return new LoadingDialog(getActivity());
    }
}

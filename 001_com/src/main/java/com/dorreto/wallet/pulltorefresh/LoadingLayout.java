/*
 * Builds a header or footer in code: a horizontal row holding a hidden icon and a vertical pair of
 * labels, the second hidden until it gets text. It keeps three texts for the pull, release and
 * refreshing states, and pullToRefresh, releaseToRefresh and refreshing copy the matching one into
 * the main label. The label setters only store a new text, which appears at the next state change.
 * The header flag chooses only the default pull text.
 */
package com.dorreto.wallet.pulltorefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: an optional icon, the state label (pull, release,
 * refreshing) and the last-updated label.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private static final String DEFAULT_PULL_LABEL_START = "下拉刷新";
	private static final String DEFAULT_PULL_LABEL_END = "上拉加载更多";
	private static final String DEFAULT_RELEASE_LABEL = "松开立即刷新";
	private static final String DEFAULT_REFRESHING_LABEL = "正在加载...";

	private final ImageView mImageView;
	private final TextView mLabelView;
	private final TextView mSubLabelView;

	private CharSequence mPullLabel;
	private CharSequence mReleaseLabel;
	private CharSequence mRefreshingLabel;

	public LoadingLayout(Context context, boolean header) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Ten density-independent pixels, for example 20 px on a density 2.0 screen, truncated to
		// an int.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		mImageView = new ImageView(context);
		mImageView.setVisibility(View.GONE);
		addView(mImageView);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		mLabelView = new TextView(context);
		mSubLabelView = new TextView(context);
		mSubLabelView.setVisibility(View.GONE);
		texts.addView(mLabelView);
		texts.addView(mSubLabelView);
		addView(texts);

		mPullLabel = header ? DEFAULT_PULL_LABEL_START : DEFAULT_PULL_LABEL_END;
		mReleaseLabel = DEFAULT_RELEASE_LABEL;
		mRefreshingLabel = DEFAULT_REFRESHING_LABEL;
		// Shows the pull text at once so the main label is not blank before the first state
		// change.
		pullToRefresh();
	}

	/** 拉动中，尚未到达刷新距离 */
	public void pullToRefresh() {
		mLabelView.setText(mPullLabel);
	}

	/** 已到达刷新距离，松手即刷新 */
	public void releaseToRefresh() {
		mLabelView.setText(mReleaseLabel);
	}

	/** 正在刷新 */
	public void refreshing() {
		mLabelView.setText(mRefreshingLabel);
	}

	/**
	 * Reset only restores the pull text; PullToRefreshBase hides the layout by setting its height
	 * to zero.
	 */
	public void reset() {
		pullToRefresh();
	}

	public CharSequence getLabel() {
		return mLabelView.getText();
	}

	public CharSequence getLastUpdatedLabel() {
		return mSubLabelView.getText();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubLabelView.setText(label);
		// An empty or null label hides the second line so it takes no space.
		mSubLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mImageView.setImageDrawable(drawable);
		// A null drawable hides the icon, leaving the labels centred on their own.
		mImageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mLabelView.setTypeface(tf);
		mSubLabelView.setTypeface(tf);
	}
}

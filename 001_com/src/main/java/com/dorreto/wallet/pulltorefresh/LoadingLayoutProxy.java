/*
 * Lets callers set up the header and footer together through one ILoadingLayout. addLayout
 * collects LoadingLayouts in a set, and each setter loops over that set and forwards the same
 * argument.
 */
package com.dorreto.wallet.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.HashSet;

/**
 * Hands every ILoadingLayout call on to each of the layouts it holds (header and footer).
 */
public class LoadingLayoutProxy implements ILoadingLayout {

	/**
	 * A set ignores a second add of the same layout, so no layout receives a call twice; iteration
	 * order is not fixed.
	 */
	private final HashSet<LoadingLayout> mLoadingLayouts = new HashSet<LoadingLayout>();

	public void addLayout(LoadingLayout layout) {
		// Null layouts are skipped so the forwarding loops never meet a null.
		if (layout != null) {
			mLoadingLayouts.add(layout);
		}
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setLastUpdatedLabel(label);
		}
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setLoadingDrawable(drawable);
		}
	}

	@Override
	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setPullLabel(label);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setRefreshingLabel(refreshingLabel);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setReleaseLabel(label);
		}
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setTextTypeface(tf);
		}
	}
}

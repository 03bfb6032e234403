/*
 * Wraps a ListView as the refreshable view of PullToRefreshBase. The list is built with one blank,
 * non-selectable header row, and adapter, click and empty-view calls are passed to that inner
 * list. The base class's two readiness checks are answered from the list's scroll position.
 */
package com.dorreto.wallet.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh at its top and bottom.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements EmptyViewMethodAccessor {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context);
		lv.setId(android.R.id.list);
		// as the library's list: one header row before the data (callers take position - 1)
		lv.addHeaderView(new View(context), null, false);
		return lv;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/**
	 * The empty view is shown instead of the list while the adapter is empty.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView();
		ListAdapter adapter = lv.getAdapter();
		// With no adapter, no data or no child views laid out yet, there is nothing to scroll, so
		// a pull is allowed at either end.
		if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
			return true;
		}
		// This is ready only when the first row is on screen and its top has not moved above the
		// top padding; e.g. with padding 10, a first child whose top is at 4 has scrolled up, so
		// the check returns false.
		if (lv.getFirstVisiblePosition() <= 0) {
			View first = lv.getChildAt(0);
			return first != null && first.getTop() >= lv.getPaddingTop();
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		ListAdapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
			return true;
		}
		// getCount counts the blank header too, so this is the last row's position in the list.
		// The row's child index is that position minus the first visible position, and the row
		// must end within the bottom padding.
		int lastItemPosition = lv.getCount() - 1;
		int lastVisiblePosition = lv.getLastVisiblePosition();
		if (lastVisiblePosition >= lastItemPosition) {
			View last = lv.getChildAt(lastVisiblePosition - lv.getFirstVisiblePosition());
			return last != null && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
		}
		return false;
	}
}

/*
 * Base for the record list pages. Each subclass passes a page layout, the id of its ListView and a
 * row layout, and onCreateView inflates the page and attaches a RecordAdapter. The adapter always
 * reports ten rows and returns an inflated row layout with no data bound, reusing convertView when
 * the list offers one.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.wallet.app.BaseFragment;

/**
 * 每日多赚记录列表（转入、转出、万份收益、累计收益共用）：与年收益页一样显示十行，不对应数据
 */
public class PolyRecordFragment extends BaseFragment {

	private final int mLayoutId;
	private final int mListId;
	private final int mItemLayoutId;

	/**
	 * Subclasses supply the three layout resources here; the fields are final, so they stay fixed
	 * for the fragment's life.
	 */
	protected PolyRecordFragment(int layoutId, int listId, int itemLayoutId) {
		this.mLayoutId = layoutId;
		this.mListId = listId;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(mLayoutId, null);
		ListView list = (ListView) mainView.findViewById(mListId);
		list.setAdapter(new RecordAdapter());
		return mainView;
	}

	// 记录列表Adapter
	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView != null ? convertView
					: LinearLayout.inflate(getActivity(), mItemLayoutId, null);
		}
	}
}

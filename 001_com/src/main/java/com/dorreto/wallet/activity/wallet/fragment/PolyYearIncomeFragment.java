/*
 * Shows a year-income list in a ListView backed by an inner BaseAdapter. onCreateView inflates the
 * layout and hands it to initWidget, which binds the views and sets the adapter. The adapter
 * reports ten rows and builds each one from list_year_income_item. It caches each row's four text
 * views in a ViewHolder stored as the view's tag, so recycled rows skip the lookups.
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

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseFragment;

public class PolyYearIncomeFragment extends BaseFragment {

	private ListView listIncome;
	private TextView tvIncome;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container; the returned view is added by the framework.
		View mainView = inflater.inflate(R.layout.fragment_year_income, null);
		initWidget(mainView);
		return mainView;
	}

	/**
	 * 
	 * @param mainView
	 *            初始化控件
	 */
	private void initWidget(View mainView) {
		listIncome = (ListView) mainView.findViewById(R.id.listview_year_income);
		tvIncome = (TextView) mainView.findViewById(R.id.tv_income_money);
		listIncome.setAdapter(new YearIncomeAdapter());
	}

	// 年收益Adapter
	class YearIncomeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Fixed at ten rows, so the list asks getView for positions 0 through 9.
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

		// 每次滚动都会自动调用该方法
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;

			// A null convertView means no recycled row is available: a new row is inflated, its
			// text views are looked up once and the holder is stored in its tag.
			if (convertView == null) {
				view = LinearLayout.inflate(getActivity(), R.layout.list_year_income_item, null);
				holder = new ViewHolder();
				holder.tvWay = (TextView) view.findViewById(R.id.tv_way);
				holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
				holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
				holder.tvIncome = (TextView) view.findViewById(R.id.tv_income);
				view.setTag(holder);
			} else {
				// A recycled row already carries its holder in the tag, so findViewById is not
				// repeated on scroll.
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			return view;
		}
	}

	/**
	 * 
	 * Viewholder类
	 */
	class ViewHolder {
		TextView tvWay;
		TextView tvTime;
		TextView tvMoney;
		TextView tvIncome;
	}
}

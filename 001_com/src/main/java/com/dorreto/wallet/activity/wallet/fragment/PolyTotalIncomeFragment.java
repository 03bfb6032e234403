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

/**
 * 总收益
 */
public class PolyTotalIncomeFragment extends BaseFragment {

	private ListView listIncome;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
		listIncome.setAdapter(new RecordAdapter());
	}

	// 记录列表Adapter
	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Like the other sections of this screen, the rows are not tied to data yet.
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
			ViewHolder holder = null;
			View view = null;

			if (convertView == null) {
				view = LinearLayout.inflate(getActivity(), R.layout.list_income_item, null);
				holder = new ViewHolder();
				holder.tvWay = (TextView) view.findViewById(R.id.tv_way);
				holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
				holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
				view.setTag(holder);
			} else {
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
	}
}

/*
 * Shows the total-assets list in a ListView backed by an inner BaseAdapter. onCreateView inflates
 * the layout and passes it to initWidget, which binds the total text view and list and sets the
 * adapter. The adapter reports three rows and builds each one from list_total_amout_item. It keeps
 * the row's image view and three text views in a ViewHolder tag, so recycled rows skip the
 * lookups.
 */
package com.dorreto.wallet.activity.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseFragment;

/**
 * 总资产Fragment
 *
 */
public class TotalAmountFragment extends BaseFragment {

	private TextView tvTotalAmount;
	private ListView lvTotalAmount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container; the returned view is added by the framework.
		View mainView = inflater.inflate(R.layout.fragment_total_amount, null);
		initWidget(mainView);
		return mainView;
	}

	/**
	 * 
	 * @param mainView
	 *            初始化控件
	 */
	private void initWidget(View mainView) {
		tvTotalAmount = (TextView) mainView.findViewById(R.id.tv_total_money);
		lvTotalAmount = (ListView) mainView
				.findViewById(R.id.listview_total_amount);
		lvTotalAmount.setAdapter(new TotalAmountAdapter());
	}

	// 总资产列表Adapter
	class TotalAmountAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Fixed at three rows, so getView is asked for positions 0 through 2.
			return 3;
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

			// With no recycled row, a new one is inflated, its bank icon and three text views are
			// found once and the holder is saved as the row's tag.
			if (convertView == null) {
				view = LinearLayout.inflate(getActivity(), R.layout.list_total_amout_item, null);
				holder = new ViewHolder();
				holder.ivBank = (ImageView) view.findViewById(R.id.iv_bank);
				holder.tvBankName = (TextView)view.findViewById(R.id.tv_bank_name);
				holder.tvCardNumber = (TextView) view.findViewById(R.id.tv_card_number);
				holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
				view.setTag(holder);
			} else {
				// A reused row brings back the holder from its tag, avoiding another findViewById
				// pass while scrolling.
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
		/**
		 * One holder per inflated row, looked up by tag when the row is recycled.
		 */
		ImageView ivBank;
		TextView tvBankName;
		TextView tvCardNumber;
		TextView tvMoney;
	}
}

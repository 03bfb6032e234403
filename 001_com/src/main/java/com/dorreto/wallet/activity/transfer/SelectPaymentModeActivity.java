/*
 * Shows a fixed list of payment sources and marks the remembered choice with a visible select
 * button. initData fills listMap before the adapter is attached, so getView and the click handler
 * can index listMap directly. onResume reloads the stored index into mPosition, and getView
 * compares each row position against it. A tap updates mPosition, saves it and refreshes the list
 * before finishing, so that saved index is the row marked the next time the screen opens.
 */
package com.dorreto.wallet.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists fixed payment modes. Tapping a row saves its index under "payment_position" and returns that row's
 * "name" and "money" to the caller with RESULT_OK.
 */
public class SelectPaymentModeActivity extends BaseActivity {
	/**
	 * List view bound to PaymentModeAdapter; its rows follow listMap in insertion order.
	 */
	private CornerListView listParment;
	private PaymentModeAdapter paymentAdapter;
	/**
	 * Row data keyed by "name" and "money"; list positions map one to one onto indices here, which
	 * is what lets a saved position pick the same row again.
	 */
	private List<Map<String, String>> listMap;
	/**
	 * Index of the highlighted row; starts at 0 and is overwritten from preferences in onResume.
	 */
	private int mPosition = 0;
	private Intent intent;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_payment_mode, 3);
		getTitlebarView().setTitle(R.string.activity_title_select_payment_mode_text);
		// Must run before the adapter is set, since getCount reads listMap.size() and would fail
		// on a null list.
		initData();

		listParment = (CornerListView) findViewById(R.id.listview_payment);
		paymentAdapter = new PaymentModeAdapter();
		listParment.setAdapter(paymentAdapter);

		listParment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPosition = position;
				SharedPreferenceUtil.setIntDataIntoSP(getPackageName(), "payment_position", mPosition);
				// Redraws the rows so that only the tapped row shows its select button.
				paymentAdapter.notifyDataSetChanged();
				intent = new Intent();
				// Values are read from listMap at the same position the adapter used to draw the
				// row, so the result matches the text the user tapped.
				intent.putExtra("name", listMap.get(position).get("name"));
				intent.putExtra("money", listMap.get(position).get("money"));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the saved index each time the screen comes to the foreground; with no saved
		// value the default 0 marks the first row.
		mPosition = SharedPreferenceUtil.getIntValueFromSP(getPackageName(), "payment_position", 0);
	}

	/**
	 * 点击添加银行卡跳转到添加银行卡界面
	 * 
	 * @param view
	 */
	public void AddBankCardIntent(View view) {
		// Opens the add-card screen without asking for a result; the fixed rows from initData stay
		// the same when the user returns.
		Intent intent = new Intent(this, AddBankCardActivity.class);
		startActivity(intent);
	}

	/**
	 * Builds five fixed rows. The saved "payment_position" is a plain index, so reordering or inserting
	 * rows changes which row a stored value points to.
	 */
	private void initData() {
		listMap = new ArrayList<Map<String, String>>();
		Map<String, String> accountBalance;
		accountBalance = new HashMap<String, String>();
		accountBalance.put("name", "账户余额");
		accountBalance.put("money", "可用余额0.00元");

		Map<String, String> icbcSavingsCard4559;
		icbcSavingsCard4559 = new HashMap<String, String>();
		icbcSavingsCard4559.put("name", "中国工商银行储蓄卡(尾号4559)");
		icbcSavingsCard4559.put("money", "可用额度5,000.00元");

		Map<String, String> icbcSavingsCard7981;
		icbcSavingsCard7981 = new HashMap<String, String>();
		icbcSavingsCard7981.put("name", "中国工商银行储蓄卡(尾号7981)");
		icbcSavingsCard7981.put("money", "可用额度5,000.00元");

		Map<String, String> cebSavingsCard;
		cebSavingsCard = new HashMap<String, String>();
		cebSavingsCard.put("name", "中国光大银行储蓄卡");
		cebSavingsCard.put("money", "可用额度49,989.00元");

		Map<String, String> shangXinTong;
		shangXinTong = new HashMap<String, String>();
		shangXinTong.put("name", "商信通");
		shangXinTong.put("money", "可用余额5,000.00元");

		listMap.add(accountBalance);
		listMap.add(icbcSavingsCard4559);
		listMap.add(icbcSavingsCard7981);
		listMap.add(cebSavingsCard);
		listMap.add(shangXinTong);
	}

	/**
	 * Draws one row per listMap entry; getItem and getItemId return null and 0, so item lookups go
	 * through listMap by position, as the click handler does.
	 */
	class PaymentModeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listMap.size();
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
		public View getView(int position, View convertView, ViewGroup viewgroup) {
			ViewHolder holder;
			// Only a new row is inflated and gets its three child views cached in a ViewHolder
			// tag; a recycled row reuses its holder, so the text and visibility below are set
			// again on every call.
			if (convertView == null) {
				convertView = LinearLayout.inflate(SelectPaymentModeActivity.this,
						R.layout.list_payment_mode_item, null);
				holder = new ViewHolder();
				holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
				holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
				holder.btnSelect = (Button) convertView.findViewById(R.id.btn_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvBankName.setText(listMap.get(position).get("name"));
			holder.tvMoney.setText(listMap.get(position).get("money"));
			// Both branches set visibility because a recycled row may still show the button from
			// its previous position. With mPosition 2, only the row at index 2 (the third) shows
			// it.
			if (mPosition != -1 && mPosition == position) {
				holder.btnSelect.setVisibility(View.VISIBLE);
			} else {
				holder.btnSelect.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * Holds the child views of one row, so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		TextView tvBankName;
		TextView tvMoney;
		Button btnSelect;
	}

}

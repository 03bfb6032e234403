/*
 * Lists eight fixed payment options and marks the chosen one with a visible button; tapping a row
 * saves its index and closes the screen. mPosition is shared by the click listener, onResume and
 * the adapter, which reads it each time a row is bound. A separate button opens the add-bank-card
 * screen, and the checkbox only toasts its checked state.
 */
package com.dorreto.wallet.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.AddBankCardActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chosen row index is saved in shared preferences under "payment_position", keyed by the package name,
 * and restored in onResume().
 */
public class DefaultPaymentModeActivity extends BaseActivity {

	private CheckBox cbShow;
	private CornerListView listParment;
	private PaymentModeAdapter paymentAdapter;
	private List<Map<String, String>> listMap;
	/**
	 * Index into listMap of the selected row. A value of -1 would hide every marker, while both
	 * this default and the stored fallback are 0, the first entry.
	 */
	private int mPosition = 0;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_default_payment_mode, 3);
		getTitlebarView().setTitle(R.string.activity_title_default_payment_mode_text);
		initData();
		cbShow = (CheckBox) findViewById(R.id.cb_show_pwd);
		listParment = (CornerListView) findViewById(R.id.listview_payment);
		paymentAdapter = new PaymentModeAdapter();
		listParment.setAdapter(paymentAdapter);
		
		listParment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is written to preferences before finish(), so onResume reads it back
				// the next time this screen opens. notifyDataSetChanged rebinds the rows so the
				// marker moves to the tapped one.
				mPosition = position;
				SharedPreferenceUtil.setIntDataIntoSP(DefaultPaymentModeActivity.this.getPackageName(), "payment_position", mPosition);
				paymentAdapter.notifyDataSetChanged();
				finish();
			}
		});
		
		cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					showLongToast("选中");
				}else{
					showLongToast("未选中");
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the saved index each time the screen comes to the front and falls back to 0 when
		// nothing is stored yet.
		mPosition = SharedPreferenceUtil.getIntValueFromSP(getPackageName(), "payment_position", 0);
	}
	
	public void AddBankCardIntent(View view){
		Intent intent = new Intent(DefaultPaymentModeActivity.this, AddBankCardActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Builds the rows in a fixed order. Stored indexes refer to positions in this list, so a saved
	 * 2 selects the third entry, and reordering these adds would change what an existing saved
	 * value points to.
	 */
	private void initData() {
		listMap = new ArrayList<Map<String,String>>();
		Map<String, String> autoRecommend = new HashMap<String, String>();
		autoRecommend.put("name", "根据支付习惯自动推荐");
		Map<String, String> cmbCreditCard3959 = new HashMap<String, String>();
		cmbCreditCard3959.put("name", "招商银行  信用卡  (尾号3959)");
		Map<String, String> cmbSavingsCard0071 = new HashMap<String, String>();
		cmbSavingsCard0071.put("name", "招商银行  储蓄卡  (尾号0071)");
		Map<String, String> cgbCreditCard1741 = new HashMap<String, String>();
		cgbCreditCard1741.put("name", "广发银行  信用卡 (尾号1741)");
		Map<String, String> accountBalance = new HashMap<String, String>();
		accountBalance.put("name", "账户余额");
		Map<String, String> cmbSavingsCard4915 = new HashMap<String, String>();
		cmbSavingsCard4915.put("name", "招商银行  储蓄卡  (尾号4915)");
		Map<String, String> yuEBao = new HashMap<String, String>();
		yuEBao.put("name", "余额宝");
		Map<String, String> tianMaoBao = new HashMap<String, String>();
		tianMaoBao.put("name", "天猫宝");
		listMap.add(autoRecommend);
		listMap.add(cmbCreditCard3959);
		listMap.add(cmbSavingsCard0071);
		listMap.add(cgbCreditCard1741);
		listMap.add(accountBalance);
		listMap.add(cmbSavingsCard4915);
		listMap.add(yuEBao);
		listMap.add(tianMaoBao);
		
	}
	
	class PaymentModeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listMap.size();
		}

		/**
		 * getItem and getItemId return placeholders; rows are identified only by position, which
		 * is what the click listener stores.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is passed in. Its two child views are
			// cached in a ViewHolder tag so reused rows skip the lookups.
			if (convertView == null) {
				convertView = LinearLayout.inflate(DefaultPaymentModeActivity.this, R.layout.list_default_payment_mode_item,
						null);
				holder = new ViewHolder();
				holder.tvPaymentMode = (TextView) convertView.findViewById(R.id.tv_payment_mode);
				holder.btnSelect = (Button) convertView.findViewById(R.id.btn_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tvPaymentMode.setText(listMap.get(position).get("name"));
			// Every branch sets the marker's visibility explicitly, which matters for recycled
			// rows: a reused view that showed the marker for another position is hidden again.
			// With mPosition 3, only the fourth row shows it.
			if (mPosition != -1) {
				if (mPosition == position) {
					holder.btnSelect.setVisibility(View.VISIBLE);
				}else{
					holder.btnSelect.setVisibility(View.GONE);
				}
			}else{
				holder.btnSelect.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}
	
	/**
	 * Holds the row's child views so getView can fetch them from the tag instead of searching the
	 * layout again.
	 */
	class ViewHolder {
		TextView tvPaymentMode;
		Button btnSelect;
	}
}

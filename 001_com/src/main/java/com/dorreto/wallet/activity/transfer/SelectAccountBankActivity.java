/*
 * Lists a fixed table of banks in a ListView filtered by a text field, and returns the tapped one
 * as a ContactInfo in the result intent. mShownBanks and the adapter are rebuilt together on each
 * filter, so a list position indexes both the shown name and its ContactInfo.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收款银行：可按输入的文字筛选，选中后以 contactInfo 返回（name 为银行名称，account 为银行代码）
 */
public class SelectAccountBankActivity extends BaseActivity {

	public static final String EXTRA_CONTACT_INFO = "contactInfo";

	/** 支持的银行：代码与名称 */
	private static final String[][] BANKS = { { "ICBC", "中国工商银行" }, { "ABC", "中国农业银行" },
			{ "BOC", "中国银行" }, { "CCB", "中国建设银行" }, { "BANKCOMM", "交通银行" },
			{ "PSBC", "中国邮政储蓄银行" }, { "CMB", "招商银行" }, { "CMBC", "中国民生银行" },
			{ "ECITIC", "中信银行" }, { "CEB", "中国光大银行" }, { "CIB", "兴业银行" },
			{ "HXB", "华夏银行" }, { "CGB", "广发银行" }, { "SPD", "浦发银行" }, { "PINGAN", "平安银行" } };

	private EditText etFilter;
	private ListView listBank;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Kept in the same order as the adapter's names; the click handler relies on this to map a
	 * position to a bank.
	 */
	private final List<ContactInfo> mShownBanks = new ArrayList<ContactInfo>();

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bankcard_contact, 3);
		getTitlebarView().setTitle(R.string.activity_title_bank_type_text);
		etFilter = (EditText) findViewById(R.id.filter_edit);
		listBank = (ListView) findViewById(R.id.list_bank);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listBank.setAdapter(mAdapter);
	}

	@Override
	public void setEventListener() {
		etFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit; surrounding spaces are ignored, so a field holding only
				// spaces shows all banks.
				filterBanks(s.toString().trim());
			}
		});
		listBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				// Positions refer to the current filtered list, not to BANKS.
				bundle.putParcelable(EXTRA_CONTACT_INFO, mShownBanks.get(position));
				data.putExtras(bundle);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public void loadData() {
		// An empty keyword shows all 15 banks before any typing.
		filterBanks("");
	}

	/**
	 * 只显示名称或代码包含 keyword 的银行，keyword 为空时显示全部
	 */
	private void filterBanks(String keyword) {
		mShownBanks.clear();
		List<String> names = new ArrayList<String>();
		String upper = keyword.toUpperCase();
		for (String[] bank : BANKS) {
			// Names are matched against the keyword as typed and codes against its upper-case
			// form; e.g. cmb becomes CMB, which matches both CMB and CMBC because contains also
			// finds it inside CMBC.
			if (keyword.length() == 0 || bank[1].contains(keyword) || bank[0].contains(upper)) {
				mShownBanks.add(new ContactInfo(bank[1], bank[0]));
				names.add(bank[1]);
			}
		}
		// Clearing and refilling keeps the same adapter that init set on the list.
		mAdapter.clear();
		for (String name : names) {
			mAdapter.add(name);
		}
		mAdapter.notifyDataSetChanged();
	}
}

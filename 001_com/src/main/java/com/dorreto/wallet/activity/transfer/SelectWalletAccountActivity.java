/*
 * Reads phone contacts, shows each name and number in a two-line row, and on a tap opens
 * TransferToWalletActivity with the chosen ContactInfo and finishes itself. When started with flag
 * set to wallet it adds FLAG_ACTIVITY_CLEAR_TOP, so an existing TransferToWalletActivity in the
 * task is brought back instead of another being stacked above this page. mContacts and the adapter
 * rows share the same order.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择转账的钱包账户：列出手机通讯录中的联系人（姓名、手机号），选中后打开转账到钱包账户页面并带上
 * contactInfo。从转账到钱包账户页面打开时（flag 为 wallet）回到原来那个页面，而不是再打开一个
 */
public class SelectWalletAccountActivity extends BaseActivity {

	public static final String EXTRA_FLAG = "flag";
	public static final String FLAG_WALLET = "wallet";
	private static final String KEY_NAME = "name";
	private static final String KEY_NUMBER = "number";

	private ListView listContact;
	private View mEmptyView;
	private String mFlag;
	private final List<ContactInfo> mContacts = new ArrayList<ContactInfo>();

	@Override
	public void getIntentData(Bundle savedInstanceState, Intent intent) {
		mFlag = intent.getStringExtra(EXTRA_FLAG);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_contacts, 3);
		getTitlebarView().setTitle(R.string.activity_title_wallet_contacts_text);
		listContact = (ListView) findViewById(R.id.listview_contact);
		mEmptyView = findViewById(R.id.emptyview);
		// The layout may lack the empty view, so it is attached only when found.
		if (mEmptyView != null) {
			listContact.setEmptyView(mEmptyView);
		}
	}

	@Override
	public void setEventListener() {
		listContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onContactSelected(mContacts.get(position));
			}
		});
	}

	@Override
	public void loadData() {
		// Cleared first so that reloading does not append duplicates.
		mContacts.clear();
		mContacts.addAll(queryContacts());
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (ContactInfo contact : mContacts) {
			Map<String, String> row = new HashMap<String, String>();
			row.put(KEY_NAME, contact.getName());
			row.put(KEY_NUMBER, contact.getAccount());
			data.add(row);
		}
		// Rows are built in mContacts order, so a clicked position maps back to the same
		// ContactInfo.
		listContact.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
				new String[] { KEY_NAME, KEY_NUMBER }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	/**
	 * 通讯录中有手机号的联系人，按姓名排序；没有读取权限时为空
	 */
	private List<ContactInfo> queryContacts() {
		List<ContactInfo> contacts = new ArrayList<ContactInfo>();
		Cursor cursor = null;
		try {
			// Each phone row holds one number, so a contact with two numbers appears twice; rows
			// are sorted by display name.
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					String number = cursor.getString(1);
					if (number != null) {
						// Spaces and dashes are removed, e.g. 138-1234 5678 becomes 13812345678; a
						// null number is kept as null.
						number = number.replace(" ", "").replace("-", "");
					}
					contacts.add(new ContactInfo(name, number));
				}
			}
		} catch (SecurityException e) {
			// Without contacts permission the query throws; a toast is shown and the list built so
			// far, usually empty, is returned.
			showShortToast("无法读取通讯录");
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}

	private void onContactSelected(ContactInfo contact) {
		Intent intent = new Intent(this, TransferToWalletActivity.class);
		Bundle bundle = new Bundle();
		// Uses the same contactInfo key as SelectAccountBankActivity.EXTRA_CONTACT_INFO.
		bundle.putParcelable("contactInfo", contact);
		intent.putExtras(bundle);
		if (FLAG_WALLET.equals(mFlag)) {
			// CLEAR_TOP removes the activities above an existing TransferToWalletActivity in the
			// task, this one included, instead of starting a second copy on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		startActivity(intent);
		// This page finishes in both cases, so going back from the transfer page does not return
		// here.
		finish();
	}
}

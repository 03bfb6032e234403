/*
 * Hub screen of the transfer flow. Three layout areas share this activity as their click listener,
 * and onClick routes by view id to the wallet-account selection, wallet transfer or bank-card
 * transfer screen. Each target is started without a result request, so this screen stays
 * underneath it on the back stack. The list is filled by TransferPersonAdapter with a fixed three
 * rows inflated from a row layout.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

/**
 * 转账首页
 * 
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {
	private ListView listTransfer;
	private LinearLayout layTransferToWallet;
	private LinearLayout layTransferToBankCard;
	private LinearLayout layToContacts;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_transfer, 3);
		getTitlebarView().setTitle(R.string.activity_title_transfer_text);
		listTransfer = (ListView) findViewById(R.id.listview_transfer);
		layTransferToWallet = (LinearLayout) findViewById(R.id.layout_transfer_to_wallet);
		layTransferToBankCard = (LinearLayout) findViewById(R.id.layout_transfer_to_bank_card);
		layToContacts = (LinearLayout) findViewById(R.id.layout_to_contacts);
		// All three areas share one listener; a view id that onClick's switch does not handle does
		// nothing.
		layTransferToWallet.setOnClickListener(this);
		layTransferToBankCard.setOnClickListener(this);
		layToContacts.setOnClickListener(this);
		listTransfer.setAdapter(new TransferPersonAdapter());
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.layout_to_contacts:
			intent = new Intent(this, SelectWalletAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_transfer_to_wallet:
			intent = new Intent(this, TransferToWalletActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_transfer_to_bank_card:
			intent = new Intent(this, TransferToBankCardActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Reports a fixed count of 3, so the list always shows three rows inflated from
	 * list_transfer_person_item; getItem and getItemId return null and 0.
	 */
	class TransferPersonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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

		@Override
		public View getView(int position, View convertView, ViewGroup viewgroup) {
			ViewHolder holder;
			// A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
			// gets its holder back from the tag.
			if (convertView == null) {
				convertView = LinearLayout.inflate(TransferActivity.this, R.layout.list_transfer_person_item, null);
				holder = new ViewHolder();
				holder.imgLogo = (ImageView) convertView.findViewById(R.id.image_logo);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}
	}

	/**
	 * Cached child views for one row of the transfer list.
	 */
	class ViewHolder {
		ImageView imgLogo;
		TextView tvName;
		TextView tvType;
	}

}

/*
 * Lets the user pick a bank for online banking payment and returns it to the caller. initWidget
 * wires the list and calls queryOnlineBankBankNameList, which posts the trade type and recharge
 * mode and receives the cashier card list. Before display, filterCC_GCBank drops entries from that
 * list in place, and BankNameAdapter then shows the rest by bank name. Tapping a row returns its
 * BankListItem under "bankInfo" with RESULT_OK and plays the back transition.
 */
package com.dorreto.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFRechargeTypeEnum;
import com.dorreto.paysdk.bean.BankListInfo;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 网银银行选择
 */
public class VFSelectOnlineBankBankNameActivity extends EngineActivity {

	private VFPayParam mParam;
	/**
	 * Server list, filtered in place; after a non-empty reply the adapter shares this same list.
	 */
	private ArrayList<BankListItem> listBankListInfo;
	// 空View
	private TextView tvEmptyView;
	private ListView lvBankName;
	private BankNameAdapter mAdapter;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initWidget needs the views, the inflater and mParam, so all are set before
		// super.onCreate.
		setContentView(R.layout.vf_sdk_online_bank_select_bank_name);
		inflater = LayoutInflater.from(this);
		mParam = SDKDataManager.getInstance().getParam();
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidget() {

		lvBankName = (ListView) findViewById(R.id.list_bank_name);
		tvEmptyView = (TextView) findViewById(R.id.text_emptyview);

		mAdapter = new BankNameAdapter();
		lvBankName.setAdapter(mAdapter);

		lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i = new Intent();
				i.putExtra("bankInfo", mAdapter.getItem(pos));
				setResult(RESULT_OK, i);
				finish();
				// The same transition as ActionBack is played, so picking a bank and going back
				// look alike.
				overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
						R.anim.vf_sdk_tran_pre_out);
			}
		});

		queryOnlineBankBankNameList();
	}

	/**
	 * 获取网银银行卡列表
	 */
	private void queryOnlineBankBankNameList() {
		// The progress indicator is hidden in each callback, so it clears on every outcome.
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		// 交易类型
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		// 充值方式
		params.put("payMode", VFRechargeTypeEnum.toString(mParam.getRechargeType()));
		// The recharge type is sent in the string form given by VFRechargeTypeEnum, and the trade
		// type as a decimal string.
		httpClient.post(this, Constants.VFQueryBankLIST, params,
				new VFinResponseHandler<BankListInfo>(BankListInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							BankListInfo responseBean, JSONObject response) {

						hideProgress();
						listBankListInfo = responseBean.getCashierCardList();
						if (listBankListInfo == null
								|| listBankListInfo.size() < 1) {
							lvBankName.setEmptyView(tvEmptyView);

						} else {
              // Filtering must run before the list reaches the adapter, so removed banks are never
              // drawn.
              filterCC_GCBank();
							mAdapter.setListBankInfo(listBankListInfo);
							mAdapter.notifyDataSetChanged();
							// The filter may remove every entry, so the empty view is attached
							// here too; e.g. a reply holding only credit card banks ends with zero
							// rows and the empty text.
							lvBankName.setEmptyView(tvEmptyView);
						}

					}

					@Override
					public void onError(int statusCode, Header headers[],
							ResponseError error) {
						// Server-reported errors are shown as a toast; failures with a throwable
						// go to HttpFailureUtils in onFailure.
						hideProgress();
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						HttpFailureUtils.handleFailureInfo(
								VFSelectOnlineBankBankNameActivity.this,
								statusCode, throwable);
					}
				});

	}


  // 移除贷记卡/准贷记卡银行，以及 allinpay 项
  private void filterCC_GCBank(){

    // An Iterator is used because removing from an ArrayList inside a for-each loop would throw
    // ConcurrentModificationException.
    Iterator<BankListItem> iterator = listBankListInfo.iterator();
    while (iterator.hasNext()){
        BankListItem bankListItem = iterator.next();
        // Net rule of the two branches: an item is removed when its bank name equals the allinpay
        // string, whatever its card type, or when its card type equals CARD_TYPE_GC or
        // CARD_TYPE_CC. equals is called on getCardType, so every item whose name differs must
        // carry a card type.
        if(!getString(R.string.allinpay).equals(bankListItem.getBankName())
            && (bankListItem.getCardType().equals(BankListItem.CARD_TYPE_GC) || bankListItem.getCardType().equals(BankListItem.CARD_TYPE_CC))){
          iterator.remove();
        } else if(getString(R.string.allinpay).equals(bankListItem.getBankName())){
          iterator.remove();
        }
    }
  }


	public void ActionBack(View v) {
		finish();
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
	}

	/**
	 * 银行名称列表适配器
	 */
	class BankNameAdapter extends BaseAdapter {

		/**
		 * Starts empty so the list draws before the reply; setListBankInfo replaces it by
		 * reference, so it shows the filtered server list.
		 */
		private List<BankListItem> listBankInfo = new ArrayList<BankListItem>();

		public void setListBankInfo(List<BankListItem> listBankInfo) {
			this.listBankInfo = listBankInfo;
		}

		@Override
		public int getCount() {
			return listBankInfo.size();
		}

		@Override
		public BankListItem getItem(int position) {
			return listBankInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// New rows are inflated only when no recycled view is offered; the holder caches the
			// name view for reuse.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.vf_sdk_list_bank_name_item, null);
				holder = new ViewHolder();

				holder.tvName = (TextView) convertView
						.findViewById(R.id.tv_bank_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BankListItem bankItem = getItem(position);
			// Each row shows only the bank name.
			holder.tvName.setText(bankItem.getBankName());
			return convertView;
		}

		class ViewHolder {
			TextView tvName;
		}
	}

}

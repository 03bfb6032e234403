/*
 * Lets the user pick a bank for quick payment and returns it to the caller. onCreate stores the
 * layout, the inflater and the shared pay parameters. initWidget wires the list and calls
 * queryFastBankNameList, which posts uid, token and trade type and feeds the returned fast card
 * list to BankNameAdapter. Tapping a row returns that row's CardInfo under "cardInfo" with
 * RESULT_OK.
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
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.bean.CardListInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 快捷支付银行选择
 */
public class VFSelectFastBankNameActivity extends EngineActivity {

	/**
	 * Static, so one value is shared by every instance; each onCreate overwrites it from
	 * SDKDataManager before the query reads it.
	 */
	private static VFPayParam mParam;
	/**
	 * Latest fast card list from the server; on a non-empty reply the adapter holds this same
	 * list.
	 */
	private ArrayList<CardInfo> listCardListInfo;
	// 空View
	private TextView tvEmptyView;
	private ListView lvBankName;
	private BankNameAdapter mAdapter;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, since initWidget relies on these views, the inflater and
		// mParam.
		setContentView(R.layout.vf_sdk_select_bank_name);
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
				// The CardInfo object is put into the intent as is, so the caller reads it back
				// from "cardInfo".
				i.putExtra("cardInfo", mAdapter.getItem(pos));
				setResult(RESULT_OK, i);
		        finish();
			}
		});

		queryFastBankNameList();
	}


	/**
	 * 查询银行卡类型快捷列表
	 */
	private void queryFastBankNameList() {
		// Each callback below hides the progress indicator, so it does not stay up whatever the
		// outcome.
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid",mParam.getUserId());
        params.put("token",mParam.getToken());
		 // The trade type goes out as its decimal string form.
		 params.put("tradeType",String.valueOf(mParam.getTradeType()));

		httpClient.post(this, Constants.VFQueryFastBank, params,
				new VFinResponseHandler<CardListInfo>(CardListInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							CardListInfo responseBean, JSONObject response) {
						
						hideProgress();
						listCardListInfo = responseBean.getFastCardList();
						// A null or empty list attaches the empty view and leaves the adapter on
						// its previous list, which starts out empty.
						if (listCardListInfo == null
								|| listCardListInfo.size() < 1) {
							lvBankName.setEmptyView(tvEmptyView);

						} else {
							mAdapter.setListBankInfo(listCardListInfo);
							// Triggers a redraw of the rows against the new list.
							mAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onError(int statusCode, Header headers[],
							ResponseError error) {
						hideProgress();
						// Server-reported errors appear as a toast with their message; failures
						// with a throwable go through HttpFailureUtils instead.
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						HttpFailureUtils.handleFailureInfo(
								VFSelectFastBankNameActivity.this, statusCode,
								throwable);
					}
				});

	}

	public void ActionBack(View v) {
		finish();
		// Closes with the shared back animation; the row-tap path finishes without one.
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
	}

	/**
	 * 银行名称列表适配器
	 */
	class BankNameAdapter extends BaseAdapter {

		/**
		 * Begins empty so the list can be drawn before the reply; setListBankInfo swaps in the
		 * server list by reference.
		 */
		private List<CardInfo> listCardInfo = new ArrayList<CardInfo>();

		public void setListBankInfo(List<CardInfo> listBankInfo) {
			this.listCardInfo = listBankInfo;
		}

		@Override
		public int getCount() {
			return listCardInfo.size();
		}

		@Override
		public CardInfo getItem(int position) {
			return listCardInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new row is inflated only when no recycled view is offered; the holder then spares
			// later findViewById calls.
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

			CardInfo cardInfo = getItem(position);
			// Only the bank name is shown per row.
			holder.tvName.setText(cardInfo.getBankName());
			return convertView;
		}

		class ViewHolder {
			TextView tvName;
		}
	}

}

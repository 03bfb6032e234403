/*
 * Shows a list of bank names fetched from the server and returns the one tapped to the calling
 * activity. onCreate reads the shared payment params and the "cardType" extra, and initWidget
 * wires up the list and starts the request. The success callback picks either the credit-card bank
 * array or the general bank array from the response, depending on that card type.
 * parseJSONToString copies the chosen array into listBankInfo for the adapter to display. Tapping
 * a row sets RESULT_OK with a "bankName" extra and finishes.
 */
package com.dorreto.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VFApplyRealNameBankActivity extends EngineActivity {
	private BankNameAdapter mAdapter;
	private LayoutInflater inflater;
	private ListView lvBankName;
	private TextView tvEmptyView;
	/**
	 * Static, so it is shared by all instances; each onCreate reassigns it from SDKDataManager.
	 */
	private static VFPayParam mParam;
	private String mCardType = "";
	/**
	 * Card type text that selects the credit-card list; any other value, including empty, uses the
	 * general list.
	 */
	private final String CREDITCARD = "信用卡";
	/**
	 * Once passed to the adapter, this same list object is what the adapter holds.
	 */
	private List<String> listBankInfo = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_select_bank_name);
		inflater = LayoutInflater.from(this);
		mParam = SDKDataManager.getInstance().getParam();
		// getExtras is called directly, so the starter must supply extras; VFApplyRealNameActivity
		// puts "cardType".
		mCardType = getIntent().getExtras().getString("cardType");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		lvBankName = (ListView) findViewById(R.id.list_bank_name);
		tvEmptyView = (TextView) findViewById(R.id.text_emptyview);
		mAdapter = new BankNameAdapter();
		lvBankName.setAdapter(mAdapter);
		lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// The key "bankName" matches what VFApplyRealNameActivity reads in
				// onActivityResult.
				intent.putExtra("bankName", mAdapter.getItem(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// The request starts after the adapter is attached, so its results can update the list.
		queryFastBankNameList();
	}

	/**
	 * 查询银行名称列表
	 */
	private void queryFastBankNameList() {
		showProgress();
		VFinHttpClient httpClient = null;
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());

		httpClient = VFinHttpClient.getInstance();
		httpClient.post(this, Constants.VFReanlNameBank, params,
				new VFinResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responseBean, JSONObject response) {
						// The progress indicator is hidden first in each callback, so it does not
						// stay up on any path.
						hideProgress();
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							// Both arrays are read before the card type is checked. A response
							// missing either key throws JSONException and shows the JSON error
							// toast, even when that list is not the one needed.
							JSONArray creditJson = jsonObject
									.getJSONArray("creditBankList");
							JSONArray bankJson = jsonObject
									.getJSONArray("bankList");

							// For example, mCardType "信用卡" selects creditBankList, while "" or any
							// other label selects bankList.
							if (!TextUtils.isEmpty(mCardType)
									&& mCardType.equals(CREDITCARD)) {
                                Logger.e("mCardType: -->" + mCardType + ", "
                                +
                                        "creditJson: -->" + creditJson
                                                .toString());
								parseJSONToString(creditJson);
							} else {
                                Logger.e("mCardType: -->" + mCardType + ", "
                                +
                                        "bankJson: -->" + bankJson.toString());

								parseJSONToString(bankJson);
							}
						} catch (JSONException e) {
							showShortToast(R.string.vf_sdk_json_error);
						}
					}

					@Override
					public void onError(int statusCode, Header[] headers, ResponseError error) {
						hideProgress();
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

						hideProgress();

						// Transport failures go to HttpFailureUtils with the status and cause;
						// onError instead shows the ResponseError's message.
						HttpFailureUtils.handleFailureInfo(VFApplyRealNameBankActivity.this, statusCode, throwable);
					}
				});
	}

	/**
	 * 解析json
	 */
	private void parseJSONToString(JSONArray jsonArray) {
        Logger.e("jsonArray: -->" + jsonArray.toString());

		// Clearing first keeps repeated responses from appending. Because the adapter shares this
		// list after the first non-empty load, clearing also empties what it shows.
		listBankInfo.clear();

		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				String bankName = jsonArray.getString(i);
				listBankInfo.add(bankName);
			}

			// An empty array only attaches the empty view; the adapter keeps whatever list it had,
			// which is its own empty list on the first load.
			if (listBankInfo == null || listBankInfo.size() < 1) {
				lvBankName.setEmptyView(tvEmptyView);
			} else {
				mAdapter.setListCardInfo(listBankInfo);
			}
			// Called in both branches so the list redraws after the data or empty view changes.
			mAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			showShortToast(R.string.vf_sdk_json_error);
		}
	}

	public void ActionBack(View v) {
		finish();
		// The reverse transition pairs with the next-in animations used when the picker was
		// opened.
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
	}

	class BankNameAdapter extends BaseAdapter {

		private class ViewHolder {
			TextView tvName;
		}

		private List<String> listCardInfo = new ArrayList<String>();

		public void setListCardInfo(List<String> listCardInfo) {
			this.listCardInfo = listCardInfo;
		}

		@Override
		public int getCount() {
			return listCardInfo.size();
		}

		@Override
		public String getItem(int position) {
			return listCardInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click handler uses position, not id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused, and the ViewHolder stored in the tag saves
			// repeated findViewById calls.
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

			holder.tvName.setText(listCardInfo.get(position));
			return convertView;
		}

	}
}

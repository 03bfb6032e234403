/*
 * Lets the user pick a province for a bank card. One server request returns both the provinces and
 * the bank list. The adapter starts empty and is filled only when the response succeeds. A tap
 * returns the chosen ProvinceInfo and the whole bank list to the caller, then finishes.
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
import com.dorreto.paysdk.bean.BankInfo;
import com.dorreto.paysdk.bean.ProvinceInfo;
import com.dorreto.paysdk.bean.ProvinceListInfo;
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

public class VFSelectProvinceActivity extends EngineActivity {

	private LayoutInflater inflater;
	private ListView lvBankName;
	private BankNameAdapter mAdapter;
	private TextView tvEmptyView;
	private VFPayParam mParam;
	/**
	 * Taken from the same response as the provinces and returned with every selection. It may be
	 * null if the response carries no banks.
	 */
	private ArrayList<BankInfo> listBankInfo;
	private List<ProvinceInfo> listProvListInfo;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout, inflater and mParam are set before super.onCreate, so they are ready for any
		// work the base class does there.
		setContentView(R.layout.vf_sdk_select_bank_name);
		inflater = LayoutInflater.from(this);
		mParam = SDKDataManager.getInstance().getParam();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.vf_sdk_activity_select_province_text);
		lvBankName = (ListView) findViewById(R.id.list_bank_name);
		tvEmptyView = (TextView) findViewById(R.id.text_emptyview);

		// The adapter starts with an empty list, so no row can be tapped before the request
		// succeeds.
		mAdapter = new BankNameAdapter();
		lvBankName.setAdapter(mAdapter);
		lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Rows exist only after onSuccess has filled the adapter, and that callback
				// assigns listBankInfo first, so the bank list sent back matches the loaded
				// provinces.
				intent.putExtra("provInfo", mAdapter.getItem(position));
				intent.putParcelableArrayListExtra("bankList", listBankInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		queryProvinceListInfo();
	}

	private void queryProvinceListInfo() {
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();

		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		// The request carries only the user id and token from the stored pay parameters.
		httpClient.post(this, Constants.VFQueryProv, params, new VFinResponseHandler<ProvinceListInfo>(ProvinceListInfo.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, ProvinceListInfo responseBean, JSONObject response) {
				hideProgress();
				listProvListInfo = responseBean.getProvince();
				listBankInfo = responseBean.getBank();
				// A null or empty province list shows the empty view and leaves the adapter's
				// current list in place.
				if (listProvListInfo == null || listProvListInfo.size() < 1) {
					lvBankName.setEmptyView(tvEmptyView);
				} else {
					mAdapter.setListProvInfo(listProvListInfo);
					mAdapter.notifyDataSetChanged();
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
				HttpFailureUtils.handleFailureInfo(VFSelectProvinceActivity.this, statusCode, throwable);
			}
		});
	}

	/**
	 * No result is set on this path, so the caller receives RESULT_CANCELED.
	 */
	public void ActionBack(View v) {
		finish();
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
	}

	class BankNameAdapter extends BaseAdapter {

		private List<ProvinceInfo> listProvInfo = new ArrayList<ProvinceInfo>();

		/**
		 * The adapter keeps the list it is given rather than a copy, and callers must follow this
		 * with notifyDataSetChanged.
		 */
		public void setListProvInfo(List<ProvinceInfo> listProvInfo) {
			this.listProvInfo = listProvInfo;
		}

		@Override
		public int getCount() {
			return listProvInfo.size();
		}

		@Override
		public ProvinceInfo getItem(int position) {
			return listProvInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.vf_sdk_list_bank_name_item, null);
				holder = new ViewHolder();
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_bank_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ProvinceInfo provinceInfo = getItem(position);
			holder.tvName.setText(provinceInfo.getProvName());
			return convertView;
		}

		class ViewHolder {
			TextView tvName;
		}

	}

}

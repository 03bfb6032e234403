/*
 * Lets the user pick a bank name and returns it to the caller as the parcelable "bankInfo" extra
 * with RESULT_OK. Banks come from the "bankList" intent extra when it is non-empty. Otherwise it
 * posts uid and token to Constants.VFQueryProv and fills the adapter from the response's bank
 * list. BankNameAdapter starts with an empty list, so the list shows no rows until either source
 * supplies data.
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

/**
 * 选择银行名称
 */
public class VFSelectBankNameActivity extends EngineActivity {
	/**
	 * 参数
	 */
	private VFPayParam mParam;

	/**
	 * Shared with the adapter, which inflates rows through it.
	 */
	private LayoutInflater inflater;
	private ListView lvBankName;
	private BankNameAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_select_bank_name);
		inflater = LayoutInflater.from(this);
		ArrayList<BankInfo> listBankListInfo = getIntent()
				.getParcelableArrayListExtra("bankList");

		// 获取参数信息
		mParam = SDKDataManager.getInstance().getParam();

		super.onCreate(savedInstanceState);
		
		// mAdapter is created in initWidget and is used here after super.onCreate. A missing or
		// empty extra falls through to the network query.
		if (listBankListInfo != null && !listBankListInfo.isEmpty()) {
			mAdapter.setListBankInfo(listBankListInfo);
			mAdapter.notifyDataSetChanged();
		} else {
			queryProvinceListInfo();
		}
	}

	@Override
	public void initWidget() {
		lvBankName = (ListView) findViewById(R.id.list_bank_name);
		mAdapter = new BankNameAdapter();
		lvBankName.setAdapter(mAdapter);
		
		lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// 返回选中的银行信息
				intent.putExtra("bankInfo", mAdapter.getItem(position));
				setResult(RESULT_OK, intent);
				finish();
			}

		});
	}

	private void queryProvinceListInfo() {
		// Each callback below calls hideProgress, so the indicator is always dismissed.
		showProgress();

		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		// The request is authenticated with the user id and token from the SDK payment parameters.
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		httpClient.post(this, Constants.VFQueryProv, params,
				new VFinResponseHandler<ProvinceListInfo>(
						ProvinceListInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ProvinceListInfo responseBean, JSONObject response) {
						hideProgress();

						ArrayList<BankInfo> listBankInfo = responseBean.getBank();
						// An empty or missing list leaves the adapter unchanged, with no message.
						if (listBankInfo == null
								|| listBankInfo.size() < 1) {
							return;
						}
						mAdapter.setListBankInfo(listBankInfo);
						mAdapter.notifyDataSetChanged();

					}

					@Override
					public void onError(int statusCode, Header[] headers,
										ResponseError error) {
						hideProgress();
						// Shows the server-supplied error message.
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						// Transport failures are handed to the shared handler with the status code
						// and exception.
						HttpFailureUtils.handleFailureInfo(
								VFSelectBankNameActivity.this, statusCode,
								throwable);
					}
				});
	}

	public void ActionBack(View v) {
		finish();
		this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
	}

	/**
	 * Holds the list of banks shown in the view. setListBankInfo replaces the reference without
	 * copying, and callers must call notifyDataSetChanged afterwards.
	 */
	class BankNameAdapter extends BaseAdapter {
		private List<BankInfo> listBankInfo;

		public BankNameAdapter() {
			this.listBankInfo = new ArrayList<BankInfo>();
		}

		public void setListBankInfo(List<BankInfo> listBankInfo) {
			this.listBankInfo = listBankInfo;
		}

		@Override
		public int getCount() {
			return listBankInfo.size();
		}

		@Override
		public BankInfo getItem(int position) {
			return listBankInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is constant; rows are identified by position, which the click handler uses.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder, so findViewById runs only when a row is first
			// inflated.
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

			BankInfo bankInfo = getItem(position);
			holder.tvName.setText(bankInfo.getBankName());

			return convertView;
		}

		class ViewHolder {
			TextView tvName;
		}
	}

}

/*
 * Lets the user pick a city within the province whose id arrives in the launching intent, and
 * hands the chosen city back to the caller. onCreate captures the layout, the inflater, the shared
 * pay parameters and the province id. initWidget wires the list and starts queryCity, which posts
 * uid, token and provId and fills BankNameAdapter from the reply. A row tap returns that row's
 * CityInfo under the "cityInfo" extra with RESULT_OK and closes the screen.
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
import com.dorreto.paysdk.bean.CityInfo;
import com.dorreto.paysdk.bean.CityListInfo;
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
 * 城市选择
 */
public class VFSelectCityActivity extends EngineActivity {

	/**
	 * Province to list cities for; Bundle.getInt yields 0 when the launching intent carries no
	 * "provId".
	 */
	private int provId;
	private VFPayParam mParam;
	/**
	 * Holds the last city list from the server; after a non-empty reply the adapter points at this
	 * same list.
	 */
	private List<CityInfo> listCityListInfo;
	// 空View
	private TextView tvEmptyView;
	private ListView lvBankName;
	private BankNameAdapter mAdapter;
	private LayoutInflater inflater;
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initWidget looks up views, builds rows with inflater and queries with mParam, so all of
		// these are prepared here ahead of super.onCreate.
		setContentView(R.layout.vf_sdk_select_bank_name);
		inflater = LayoutInflater.from(this);
		mParam = SDKDataManager.getInstance().getParam();
		Bundle extras = getIntent().getExtras();
		provId = extras.getInt("provId");
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidget() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.vf_sdk_activity_select_city_text);
		lvBankName = (ListView) findViewById(R.id.list_bank_name);
		tvEmptyView = (TextView) findViewById(R.id.text_emptyview);

		mAdapter = new BankNameAdapter();
		lvBankName.setAdapter(mAdapter);

		lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i = new Intent();
				// The CityInfo object itself is placed in the intent, so the caller reads it back
				// from the "cityInfo" extra.
				i.putExtra("cityInfo", mAdapter.getItem(pos));
				setResult(RESULT_OK, i);
		        finish();
			}
		});

		queryCity();
	}

	/**
	 * 查询城市列表数据
	 */
	private void queryCity() {
		// The progress indicator is hidden in each of the three callbacks below, so every outcome
		// clears it.
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid",mParam.getUserId());
        params.put("token",mParam.getToken());
		// provId is sent as a decimal string, e.g. 12 becomes "12".
		params.put("provId", String.valueOf(provId));
		httpClient.post(this, Constants.VFQueryCity, params,
				new VFinResponseHandler<CityListInfo>(CityListInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							CityListInfo responseBean, JSONObject response) {
						
						hideProgress();
						listCityListInfo = responseBean.getCity();
						// The empty view is attached only when the reply has no cities, so while
						// the request is pending the list shows neither rows nor the empty text.
						if (listCityListInfo == null
								|| listCityListInfo.size() < 1) {
							lvBankName.setEmptyView(tvEmptyView);

						} else {
							mAdapter.setListCityInfo(listCityListInfo);
							// Makes the ListView call getCount and getView again against the new
							// list.
							mAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onError(int statusCode, Header headers[],
							ResponseError error) {
						hideProgress();
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						// Failures carrying a status code and throwable go to the shared handler,
						// while server-reported errors are shown as a toast in onError.
						HttpFailureUtils.handleFailureInfo(
								VFSelectCityActivity.this, statusCode,
								throwable);
					}
				});

	}

	public void ActionBack(View v) {
		finish();
		// Plays the shared back transition after finishing; the row-tap path closes without it.
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in,R.anim.vf_sdk_tran_pre_out);
	}

	/**
	 * 城市列表适配器
	 */
	class BankNameAdapter extends BaseAdapter {

		/**
		 * Starts empty so getCount returns 0 before the first reply; setListCityInfo then replaces
		 * the reference rather than copying the list.
		 */
		private List<CityInfo> listCityInfo = new ArrayList<CityInfo>();

		public void setListCityInfo(List<CityInfo> listCityInfo) {
			this.listCityInfo = listCityInfo;
		}

		@Override
		public int getCount() {
			return listCityInfo.size();
		}

		@Override
		public CityInfo getItem(int position) {
			return listCityInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are inflated once and then recycled; the holder caches the name view so
			// recycled rows skip findViewById.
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
			CityInfo cityInfo = getItem(position);
			holder.tvName.setText(cityInfo.getCityName());

			return convertView;
		}

		class ViewHolder {
			TextView tvName;

		}
	}

}

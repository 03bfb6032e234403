/*
 * Shows the bank sub-branches for the city id and bank code passed in the launching Intent, and
 * returns the one the user taps. onCreate reads the extras and the shared pay parameters.
 * initWidget wires the list and posts a branch query with uid, token, cityId and bankCode. A
 * non-empty reply fills the adapter, and an empty or null reply leaves the empty view showing. A
 * tap finishes the screen with RESULT_OK and the chosen BranchInfo under "branchInfo".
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
import com.dorreto.paysdk.bean.BranchInfo;
import com.dorreto.paysdk.bean.BranchListInfo;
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
 * describe:选择支行界面
 */

public class VFSelectSubBranchActivity extends EngineActivity {

    private LayoutInflater inflater;
    private TextView tvTitle;
    private ListView lvBankName;
    private TextView tvEmptyView;

    private VFPayParam mParam;
    private List<BranchInfo> listBranchListInfo;
    private BankNameAdapter mAdapter;
    /**
     * With no extras these defaults are sent unchanged: cityId as "0" and bankCode as an empty
     * string.
     */
    private int cityId = 0;
    private String bankCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vf_sdk_select_bank_name);
        inflater = LayoutInflater.from(this);
        mParam = SDKDataManager.getInstance().getParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 for a missing "cityId", and getString gives null for a missing
            // "bankCode", which replaces the "" default.
            cityId = bundle.getInt("cityId");
            bankCode = bundle.getString("bankCode");
        }
        // The layout, inflater, parameters and extras are all set before the base class onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.vf_sdk_activity_select_subbranch_text);
        lvBankName = (ListView) findViewById(R.id.list_bank_name);
        tvEmptyView = (TextView) findViewById(R.id.text_emptyview);
        mAdapter = new BankNameAdapter();
        lvBankName.setAdapter(mAdapter);
        lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent();
                // The chosen item comes from the adapter's current list, so the position always
                // matches what is on screen.
                intent.putExtra("branchInfo", mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The list stays empty until the query replies.
        queryBranch();
    }

    private void queryBranch() {
        // Each of the three callbacks below hides this progress indicator, whether the call
        // succeeds, returns an error or fails.
        showProgress();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("cityId", String.valueOf(cityId));
        params.put("bankCode", bankCode);
        httpClient.post(this, Constants.VFQueryBranch, params,
                new VFinResponseHandler<BranchListInfo>(BranchListInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            BranchListInfo responseBean, JSONObject response) {
                        hideProgress();
                        // The reply's list replaces the field each time; it may be null.
                        listBranchListInfo = responseBean.getBranch();
                        if (listBranchListInfo == null
                                || listBranchListInfo.size() < 1) {
                            // The adapter keeps its earlier list, which is empty at first, so the
                            // ListView shows tvEmptyView because getCount returns 0.
                            lvBankName.setEmptyView(tvEmptyView);
                        } else {
                            // The adapter holds this same list reference and does not copy it.
                            mAdapter.setListBranchInfo(listBranchListInfo);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError error) {
                        hideProgress();
                        showShortToast(error.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String responseString, Throwable throwable) {
                        hideProgress();
                        HttpFailureUtils.handleFailureInfo(
                                VFSelectSubBranchActivity.this, statusCode,
                                throwable);
                    }
                });
    }

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED, with a reverse slide
     * transition.
     */
    public void ActionBack(View v) {
        finish();
        overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
                R.anim.vf_sdk_tran_pre_out);
    }

    class BankNameAdapter extends BaseAdapter {

        /**
         * Starting with an empty list lets getCount return 0 before any reply, so the list is
         * never read while null.
         */
        private List<BranchInfo> listBranchInfo = new ArrayList<BranchInfo>();

        public void setListBranchInfo(List<BranchInfo> listBranchInfo) {
            this.listBranchInfo = listBranchInfo;
        }

        public int getCount() {
            return listBranchInfo.size();
        }

        public BranchInfo getItem(int position) {
            return listBranchInfo.get(position);
        }

        /**
         * The row id is the position itself.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a new row is inflated and its TextView cached in a tag only when
            // convertView is null, and otherwise the cached holder is reused.
            ViewHolder holder = null;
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
            BranchInfo branchInfo = getItem(position);
            // Each row shows only the branch's getsName value.
            holder.tvName.setText(branchInfo.getsName());
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

}

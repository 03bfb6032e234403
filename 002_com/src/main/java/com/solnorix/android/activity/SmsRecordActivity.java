/*
 * Lists sent SMS records in a pull-to-refresh list, with this activity as the list's refresh and
 * load-more listener. onInit binds the list to an adapter over smsRecords, stamps the refresh time
 * and requests the first page. Refresh and load-more each adjust pageNumber, set refreshing or
 * loadingMore, and call loadSmsRecords. loadSmsRecords sends a page size of 10 and the current
 * page through SmsRecordCallback, which is given this activity.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.adapter.SmsRecordAdapter;
import com.solnorix.android.bean.SmsRecord;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.commons.utils.NetworkUtils;
import com.solnorix.commons.widget.PullToRefreshListView;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsRecordActivity extends BaseActivity implements PullToRefreshListView.RefreshListener {

    /* TAG */
    private static final String TAG = SmsRecordActivity.class.getSimpleName();

    /* 列表 */
    PullToRefreshListView listView;

    /* 数据 */
    List<SmsRecord> smsRecords;

    /* 适配器 */
    SmsRecordAdapter smsRecordAdapter;

    /**
     * Set in onCreate before super.onCreate, so it is non-null for anything that call triggers,
     * including the adapter and callback built from it.
     */
    private Activity activity;

    /* 当前页 */
    private int pageNumber = 1;

    /* 刷新时间 */
    String refreshTime = "";

    /* 是否正在下拉刷新 */
    boolean refreshing = false;

    /* 是否正在分页加载 */
    boolean loadingMore = false;

    TextView emptyView;

    /**
     * Pages are numbered from 1 and hold 10 records. When the network is unavailable, nothing is
     * requested and any flag set by the caller stays as it is.
     */
    private void loadSmsRecords() {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ps", 10);
            params.put("pn", pageNumber);
            new SmsRecordCallback(this, activity).execute(new RequestParams2(params));
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        emptyView = (TextView) findViewById(R.id.tvNoData);
        listView = (PullToRefreshListView) findViewById(R.id.lvSmsRecord);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        // The stamp uses month-day and 24-hour time with seconds.
        refreshTime = DateUtils2.formatDate(new Date(), "MM-dd HH:mm:ss");
        listView.setRefreshTime(refreshTime);
        smsRecords = new ArrayList<SmsRecord>();
        // The adapter holds this list object, so records added to smsRecords later show after a
        // data-set change notification.
        smsRecordAdapter = new SmsRecordAdapter(activity, smsRecords);
        listView.setAdapter(smsRecordAdapter);
        smsRecordAdapter.notifyDataSetChanged();
        // 填充列表
        loadSmsRecords();
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
    }

    @Override
    protected int getTitleResId() {
        return R.string.sms_record;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sms_record_list;
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so pn names the page being fetched. When offline
        // only the footer stops loading.
        if (!NetworkUtils.isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }
        pageNumber++;
        loadingMore = true;
        loadSmsRecords();
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }
        // Refresh restarts at page 1; when offline, only the header stops.
        pageNumber = 1;
        refreshing = true;
        loadSmsRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.activity = this;
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows call records in a pull-to-refresh list that pages ten records at a time. onInit wires the
 * list, stamps the refresh time and loads page 1. onRefresh resets to page 1 and onLoadMore
 * advances the page; each sets its flag before loadRecords sends the request. When there is no
 * network, both listener methods stop the list's indicator and leave the page number unchanged.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.adapter.CallRecordAdapter;
import com.solnorix.android.bean.CallRecord;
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

/**
 * 通话记录页面
 */
public class CallRecordActivity extends BaseActivity implements PullToRefreshListView.RefreshListener {

    private static final String TAG = CallRecordActivity.class.getSimpleName();

    CallRecordAdapter recordAdapter;
    PullToRefreshListView listView;
    List<CallRecord> records;
    TextView emptyView;

    /**
     * Set in onCreate before super.onCreate, so it holds this activity before any creation code in
     * the base class runs. onInit passes it to the adapter, and loadRecords passes it to the task.
     */
    private Activity activity;

    /**
     * 1-based page index sent as pn.
     */
    private int pageNumber = 1;
    String refreshTime = "";
    /**
     * Both flags are package-visible; this class only ever sets them to true and never resets
     * them.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        emptyView = (TextView) findViewById(R.id.tvNoData);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        // Formatted as month-day hours:minutes:seconds.
        refreshTime = DateUtils2.formatDate(new Date(), "MM-dd HH:mm:ss");
        listView.setRefreshTime(refreshTime);
        records = new ArrayList<CallRecord>();

        recordAdapter = new CallRecordAdapter(activity, records);
        listView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
        loadRecords();
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();

    }

    private void loadRecords() {
        // When offline, nothing is sent and no indicator is stopped here, so the listener methods
        // check the network themselves first.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("ps", 10);
            param.put("pn", pageNumber);
            new CallRecordCallback(CallRecordActivity.this, activity).execute(new RequestParams2(param));
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.call_records;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.call_records;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }
        // Incremented before the request, e.g. from page 2 to page 3, so the next ten records are
        // requested.
        pageNumber++;
        isLoadingMore = true;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }
        pageNumber = 1;
        isRefreshing = true;
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }
}

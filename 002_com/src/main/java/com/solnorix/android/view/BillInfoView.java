package com.solnorix.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.android.adapter.OrderListAdapter;
import com.solnorix.android.bean.BillInfo;
import com.solnorix.android.bean.OrderInfo;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 账单页：今日账单或全部账单。Shows the bill summary (number of orders and amount taken) above the
 * order list. The first show loads both; pull-down reloads the list, pull-up loads the orders
 * after the last loaded one, and today's page asks for the newest orders on a timer.
 */
public class BillInfoView extends BaseView {

    public enum BillType {
        TODAY, ALL
    }

    public enum LoadingMode {
        REFRESH, LOAD_MORE, LOAD_NEWEST
    }

    /** Orders per page; a shorter page is the last one (see OrderListCallback). */
    static final int PAGE_SIZE = 15;

    /** Period of the newest-orders check on today's page. */
    static final long REFRESH_PERIOD = 30 * 1000L;

    final BillType billType;
    final String trackName;
    /** True until the first full load has been asked for. */
    boolean needsInitialLoad = true;
    BillInfo billTotal;
    final OrderListAdapter adapter;
    OrderInfo lastLoadedOrder;
    final SwipeMenuListView listView;
    private Timer refreshTimer;

    public BillInfoView(Activity activity, BillType billType) {
        super(activity);
        this.billType = billType;
        this.trackName = billType == BillType.TODAY ? "today_bill_track" : "all_bill_track";
        view = activity.getLayoutInflater().inflate(R.layout.layout_bill_info, null);
        adapter = new OrderListAdapter(activity, billType);
        listView = (SwipeMenuListView) findView(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
        listView.setOnFooterRefreshListener(new PullUpRefreshListener(this));
        listView.setRefreshFooterEnable(false);
    }

    @Override
    public void onShow() {
        if (needsInitialLoad) {
            needsInitialLoad = false;
            loadData(true, LoadingMode.REFRESH);
        }
    }

    /**
     * Asks for orders. REFRESH asks for the first page, LOAD_MORE for the page after
     * lastLoadedOrder and LOAD_NEWEST for the newest page, which the adapter merges in front.
     * reload also asks for the summary again. May be called from the timer's thread: the requests
     * are started on the main thread.
     */
    void loadData(final boolean reload, final LoadingMode mode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reload) {
                    loadSummary();
                }
                Map<String, Object> params = timeRange();
                params.put("ps", PAGE_SIZE);
                if (mode == LoadingMode.LOAD_MORE && lastLoadedOrder != null) {
                    params.put("lastId", lastLoadedOrder.id);
                }
                new OrderListCallback(BillInfoView.this, activity, reload, mode)
                        .execute(new RequestParams2(params));
            }
        });
    }

    private void loadSummary() {
        new BillInfoCallback(this, activity).execute(new RequestParams2(timeRange()));
    }

    /**
     * Today's page covers the orders from midnight on; the other page has no time limit.
     */
    private Map<String, Object> timeRange() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (billType == BillType.TODAY) {
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            params.put("startTime", start.getTimeInMillis());
        }
        return params;
    }

    void showSummary(BillInfo info) {
        String count = String.valueOf(info.orderCount);
        String amount = String.format("%.2f", Double.isNaN(info.amountSum) ? 0 : info.amountSum);
        if (billType == BillType.TODAY) {
            ((TextView) findView(R.id.tv_today_bill)).setText(count);
            ((TextView) findView(R.id.tv_today_earn)).setText(amount);
        } else {
            ((TextView) findView(R.id.tv_trade_number)).setText(count);
            ((TextView) findView(R.id.tv_trade_amount)).setText(amount);
        }
    }

    /**
     * New orders came in: the totals changed, so the summary is asked for again and the list
     * goes back to its head where the new rows are highlighted.
     */
    void handleLoadNew(List<OrderInfo> newOrders) {
        if (newOrders != null && !newOrders.isEmpty()) {
            loadSummary();
            listView.setSelection(0);
        }
    }

    void showToast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    View findView(int id) {
        return view.findViewById(id);
    }

    /**
     * (Re)starts the periodic newest-orders check; only one timer runs at a time.
     */
    void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new LoadNewestTask(this), REFRESH_PERIOD, REFRESH_PERIOD);
    }

    @Override
    public void release() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}

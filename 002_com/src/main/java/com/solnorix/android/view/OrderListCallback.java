/*
 * Handles an order list result for BillInfoView. When reload is false and the mode is not REFRESH,
 * it appends a page; otherwise it replaces the whole list. A successful result updates the
 * adapter, lastLoadedOrder, the empty label and whether the footer can load more. Success and
 * error both stop the list's refresh or load-more indicator. After a reload of a TODAY bill view,
 * the refresh timer is started.
 */
package com.solnorix.android.view;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.OrderInfo;
import com.solnorix.android.request.task.OrderListTask;
import com.solnorix.merchant.R;

import java.util.List;

class OrderListCallback extends OrderListTask {

    final BillInfoView view;
    final boolean reload;
    final BillInfoView.LoadingMode mode;

    OrderListCallback(BillInfoView billInfoView, Activity activity, boolean reload, BillInfoView.LoadingMode mode) {
        super(activity);
        this.view = billInfoView;
        this.reload = reload;
        this.mode = mode;
    }

    protected void handleOrders(List<OrderInfo> orders) {
        super.onSucceed(orders);
        // A null result skips every list update, so only the indicator stop and the timer check
        // below run.
        if (orders == null) {
            //don't do anything just stop loading
        } else if (!reload && mode != BillInfoView.LoadingMode.REFRESH) {
            //分页加载
            List<OrderInfo> newOrders
                    = view.adapter.addOrders(orders, mode == BillInfoView.LoadingMode.LOAD_NEWEST);
            if (mode == BillInfoView.LoadingMode.LOAD_NEWEST) {
                // For LOAD_NEWEST, the view is handed only the orders that addOrders returned.
                view.handleLoadNew(newOrders);
            } else if (mode == BillInfoView.LoadingMode.LOAD_MORE) {
                // lastLoadedOrder moves only when the adapter returned new entries, so an empty
                // page keeps the previous value.
                view.lastLoadedOrder = newOrders == null || newOrders.isEmpty() ?
                        view.lastLoadedOrder : newOrders.get(newOrders.size() - 1);
                if (orders.isEmpty()) {
                    view.showToast(R.string.no_more_data);
                }
                // A page of fewer than 15 orders turns the footer off. This branch never turns it
                // back on.
                if (orders.size() < 15) {
                    view.listView.setRefreshFooterEnable(false);
                }
            }
        } else {
            //刷新或者初次加载
            view.adapter.setOrders(orders);

            // The previous last order is kept when the fresh list is empty.
            view.lastLoadedOrder = orders.isEmpty() ? view.lastLoadedOrder : orders.get(orders.size() - 1);
            if (mode == BillInfoView.LoadingMode.REFRESH) {
                if (orders.isEmpty()) {
                    // The empty label is toggled only for REFRESH and not on a first load.
                    view.findView(R.id.tv_empty_view).setVisibility(View.VISIBLE);
                } else {
                    view.findView(R.id.tv_empty_view).setVisibility(View.INVISIBLE);
                }
            }
            // Unlike paging, a full load turns the footer back on when it gets at least 15 orders.
            if (orders.size() < 15) {
                view.listView.setRefreshFooterEnable(false);
            } else {
                view.listView.setRefreshFooterEnable(true);
            }
        }
        if (mode == BillInfoView.LoadingMode.REFRESH) {
            view.listView.stopRefresh();
        } else if (mode == BillInfoView.LoadingMode.LOAD_MORE) {
            view.listView.stopLoadMore();
        }
        // The timer starts only on a reload, and only when the view's bill type is TODAY.
        if (reload && view.billType == BillInfoView.BillType.TODAY) {
            view.startRefreshTimer();
        }
    }

    @Override
    protected void onError() {
        super.onError();
        if (mode == BillInfoView.LoadingMode.REFRESH) {
            view.listView.stopRefresh();
        } else if (mode == BillInfoView.LoadingMode.LOAD_MORE) {
            view.listView.stopLoadMore();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSucceed(List<OrderInfo> result) {
        handleOrders(result);
    }
}

/*
 * Drives the order screens by building request parameters for the list, detail and confirm calls,
 * starting the matching request objects, and keeping the state those requests update when they
 * reply. The requests in this package write straight into its package-private fields. They advance
 * page, fill orders and clear loading, then call whichever listener is set.
 */
package com.solnorix.shop.order.presenter;

import android.app.Activity;

import com.solnorix.shop.order.bean.Order;
import com.solnorix.shop.order.bean.OrderDes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter {

    /**
     * Count of pages loaded. Requests ask for page + 1, so starting from 0 the first request asks
     * for page 1.
     */
    int page = 0;
    /**
     * Set while a confirm is in flight, and cleared by ConfirmOrderRequest on success or failure.
     */
    boolean loading = false;
    Activity activity;
    OrderListListener listListener;
    ConfirmListener confirmListener;
    OrderDetailListener detailListener;
    List<OrderDes> orders;
    /**
     * Status filter sent with list requests. It is 1 until setStatus changes it, and a new value
     * only applies from the next request.
     */
    private int status = 1;

    public OrderListPresenter(Activity activity) {
        this.activity = activity;
        orders = new ArrayList<OrderDes>();
    }

    private void loadOrders(boolean refresh) {
        Map<String, Object> maps = new HashMap<String, Object>();
        // page advances only when OrderListRequest succeeds, so a failed load asks for the same
        // page again next time.
        maps.put("page", page + 1);
        maps.put("status", status);
        maps.put("pt", 0);
        maps.put("city_code", "4101");// 写死城市ID
        maps.put("vendor_code", "1");// 写死Vendor ID
        new OrderListRequest(this, activity, refresh).request(maps);
    }

    private void postConfirm(long orderId) {
        // A confirm requested while another is pending is dropped without any callback.
        if (!loading) {
            loading = true;
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("order_id", orderId);
            maps.put("op_code", 1);// 写死操作码
            new ConfirmOrderRequest(this, activity).request(maps);
        }
    }

    private void fetchOrder(long orderId) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("order_id", orderId);
        new OrderDetailRequest(this, activity).request(maps);
    }

    /**
     * Resetting page first makes the request ask for page 1.
     */
    public void refresh() {
        page = 0;
        loadOrders(true);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void loadOrder(long orderId) {
        fetchOrder(orderId);
    }

    public void confirmOrder(OrderDes orderDes) {
        postConfirm(orderDes.getId());
    }

    public void setDetailListener(OrderDetailListener listener) {
        this.detailListener = listener;
    }

    public void setListListener(OrderListListener listener) {
        this.listListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void loadMore() {
        loadOrders(false);
    }

    public interface OrderListListener {

        public void onLoadMore(List<OrderDes> orders);

        public void onRefresh(List<OrderDes> orders);
    }

    public interface ConfirmListener {

        public void onOrderConfirmed(Order order);
    }

    public interface OrderDetailListener {

        public void onOrderLoaded(Order order);

        public void onLoadFailed(String errMsg);
    }
}

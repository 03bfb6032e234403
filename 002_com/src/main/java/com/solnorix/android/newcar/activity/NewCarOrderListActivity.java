/*
 * Shows a paged, pull-to-refresh list of new-car orders, with an empty-state view and a button
 * that starts a new order. onInit looks up the views and afterSetup sets paging and listeners.
 * setupList runs from onCreate after the superclass call and relies on orderList already being
 * found. Each load asks NewCarManager for a page, and OrderListCallback passes the outcome to
 * showOrders, which edits the orders list and then notifies the adapter.
 */
package com.solnorix.android.newcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnorix.android.newcar.NewCarManager;
import com.solnorix.android.newcar.adapter.OrderAdapter;
import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;
import com.solnorix.swipemenulistview.Page;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCarOrderListActivity extends BaseActivity {
  SwipeMenuListView orderList;
  private LinearLayout emptyView;
  private ImageView applyButton;

  private OrderAdapter adapter;
  private List<NewCarOrderBean> orders = new ArrayList<>();

  /**
   * clear is true for header refreshes and the first load: it ends the header animation and drops
   * old rows before new ones are added.
   */
  final void showOrders(List<NewCarOrderBean> result, boolean clear){
    emptyView.setVisibility(View.GONE);
    if (clear) {
      orderList.onHeaderRefreshComplete();
      orders.clear();
    }
    if (null == result || result.size() <= 0) {
      // The empty view shows only after a cleared or first-page load returns nothing; an empty
      // later page keeps existing rows.
      if (clear || orderList.isFirstPage()) {
        emptyView.setVisibility(View.VISIBLE);
      }
      // Reports zero rows so the list's paging state still advances.
      orderList.onPageLoaded(0, clear);
    }
    else {
      orders.addAll(result);
      // The boolean from onPageLoaded decides whether footer loading stays enabled.
      orderList.setRefreshFooterEnable(orderList.onPageLoaded(result.size(), clear));
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * The callback keeps the clear flag so the result replaces or extends the list as the request
   * intended.
   */
  void loadOrders(boolean clear) {
    NewCarManager.getInstance().loadOrderList(this, buildRequestParams(clear), new OrderListCallback(this, clear));
  }

  private Map<String, Object> buildRequestParams(boolean clear) {
    return orderList.getPageParams(clear);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.act_new_car_order_list;
  }

  private void setupList() {
    adapter = new OrderAdapter(this);
    orderList.setAdapter(adapter);
    // The adapter gets the orders list before the first load, which is requested with clear true.
    adapter.setOrders(orders);
    loadOrders(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupList();
  }

  @Override
  protected void onInit() {
    super.onInit();
    titleBar.setRightBtnVisibility(View.GONE);
    orderList = (SwipeMenuListView) findViewById(R.id.newcar_order_list_view);
    emptyView = (LinearLayout) findViewById(R.id.list_empty_view);
    applyButton = (ImageView) findViewById(R.id.iv_new_car_apply);
  }

  @Override
  protected void afterSetup() {
    super.afterSetup();
    orderList.initRefresh();
    // Paging state must be set before refresh listeners run, since getPageParams and onPageLoaded
    // use it.
    orderList.setPage(new Page(1, 20, null, null));
    orderList.setOnHeaderRefreshListener(new ListHeaderRefreshListener(this));
    orderList.setOnFooterRefreshListener(new ListFooterRefreshListener(this));
    applyButton.setOnClickListener(new AddOrderClickListener(this));
  }

  @Override
  protected int getTitleResId() {
    return R.string.new_car_order;
  }
}

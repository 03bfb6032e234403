/*
 * List screen for orders, in either a current mode or a completed mode chosen by the boolean
 * intent extra. onInit sets the title for the mode, builds the adapter and presenter, and starts
 * the first refresh. The header, footer and item listeners are attached in afterSetup. The
 * presenter's callbacks and OrderListAdapter's confirm button reach back into the package-visible
 * listView, adapter and presenter fields.
 */
package com.solnorix.shop.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;
import com.solnorix.shop.order.adapter.OrderListAdapter;
import com.solnorix.shop.order.bean.OrderDes;
import com.solnorix.shop.order.presenter.OrderListPresenter;
import com.solnorix.swipemenulistview.SwipeMenuListView;

public class OrderListActivity extends BaseActivity {

    SwipeMenuListView listView;
    OrderListAdapter adapter;
    OrderListPresenter presenter;
    private boolean showCompleted = false;

    private void readIntent() {
        // The flag defaults to false when the extra is missing, which gives the current-orders
        // mode.
        showCompleted = getIntent().getBooleanExtra("INTENT_ORDER_STATE", false);
    }

    private void initPresenter() {
        presenter = new OrderListPresenter(this);
        // In completed mode the presenter is given status value 2 before any load; otherwise its
        // own default status applies.
        if (showCompleted) {
            presenter.setStatus(2);
        }
        presenter.setListListener(new OrderListCallback(this));
        presenter.setConfirmListener(new ConfirmOrderCallback(this));
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Completed mode hides the right button. The current mode labels it "complete order" and
        // clears its background, and onRightBtnClick then opens the completed list.
        if (showCompleted) {
            titleBar.setTitleText(getString(R.string.complete_order));
            titleBar.setRightBtnVisibility(View.GONE);
        } else {
            titleBar.setTitleText(getString(R.string.my_order));
            titleBar.setRightBtnText(getString(R.string.complete_order));
            titleBar.setRightBtnBackground(null);
        }
        listView = (SwipeMenuListView) findViewById(R.id.shop_order_list_view);
        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);
        // The presenter must exist before refresh is called, and refresh needs the adapter and
        // list view built above for its callbacks.
        initPresenter();
        presenter.refresh();
    }

    public void confirmOrder(OrderDes order) {
        presenter.confirmOrder(order);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
        listView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        listView.setOnFooterRefreshListener(new FooterRefreshListener(this));
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 because the title text is set directly in onInit for each mode.
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_order_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onInit reads showCompleted, so the intent is read before the base onCreate.
        readIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRightBtnClick(View v) {
        // Opens a new instance of this screen with the completed flag set to true. That instance
        // hides its right button, so this launch does not chain.
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("INTENT_ORDER_STATE", true);
        startActivity(intent);
    }

}

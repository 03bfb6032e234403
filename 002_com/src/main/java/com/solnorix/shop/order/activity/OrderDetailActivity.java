/*
 * Order detail screen holding a two-page ViewPager, with the state fragment on page 0 and the
 * detail fragment on page 1, plus two tab labels. The OrderDes is read from the launching intent
 * before super.onCreate. A presenter is then created whose OrderDetailCallback pushes the loaded
 * Order into both fragments. The fragment fields and viewPager are package-visible so that the
 * callback and tab listeners in this package can reach them.
 */
package com.solnorix.shop.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;
import com.solnorix.shop.order.adapter.OrderPagerAdapter;
import com.solnorix.shop.order.bean.OrderDes;
import com.solnorix.shop.order.fragment.OrderDetailFragment;
import com.solnorix.shop.order.fragment.OrderStateFragment;
import com.solnorix.shop.order.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    private TextView orderStateText;
    private TextView orderDetailText;
    ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    OrderStateFragment stateFragment;
    OrderDetailFragment detailFragment;

    private OrderListPresenter presenter;

    private OrderDes order;

    /**
     * Does nothing when either argument is null, so callers can pass a lookup result straight in.
     * The extra key must match the one readIntent reads.
     */
    public static void start(Context context, OrderDes order) {
        if (context != null && order != null) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("INTENT_ORDER_DES", order);
            context.startActivity(intent);
        }
    }

    /**
     * Highlights one tab and resets the other: 0 marks the state tab orange with the pressed
     * background, and 1 marks the detail tab. Any other index leaves both tabs unchanged.
     */
    final void selectTab(int index) {
        switch (index) {
            case 0:
                orderStateText.setTextColor(getResources().getColor(R.color.orange));
                orderStateText.setBackgroundResource(R.drawable.btn_shop_tab_pressed);
                orderDetailText.setTextColor(getResources().getColor(R.color.color_222222));
                orderDetailText.setBackgroundResource(R.drawable.btn_shop_tab_normal);
                break;
            case 1:
                orderDetailText.setTextColor(getResources().getColor(R.color.orange));
                orderDetailText.setBackgroundResource(R.drawable.btn_shop_tab_pressed);
                orderStateText.setTextColor(getResources().getColor(R.color.color_222222));
                orderStateText.setBackgroundResource(R.drawable.btn_shop_tab_normal);
                break;

        }
    }

    private void readIntent() {
        // Yields null when the extra is absent, and onCreate then skips loading.
        order = (OrderDes) getIntent().getSerializableExtra("INTENT_ORDER_DES");
    }

    private void initPresenter() {
        presenter = new OrderListPresenter(this);
        // The detail listener has to be set before loadOrder is called in onCreate so that the
        // result reaches the fragments.
        presenter.setDetailListener(new OrderDetailCallback(this));
    }

    private OrderStateFragment createStateFragment() {
        return new OrderStateFragment();
    }

    private OrderDetailFragment createDetailFragment() {
        return new OrderDetailFragment();
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.store_list_viewpager);

        orderStateText = (TextView) findViewById(R.id.order_state_text);
        orderDetailText = (TextView) findViewById(R.id.order_detail_text);

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        stateFragment = createStateFragment();
        fragmentList.add(stateFragment);

        detailFragment = createDetailFragment();
        fragmentList.add(detailFragment);

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 2 here, so neither fragment's page is dropped while the
        // other is shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        // Listeners are attached here rather than in onInit, after the pager and tab views have
        // been looked up.
        viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
        orderStateText.setOnClickListener(new StateTabClickListener(this));
        orderDetailText.setOnClickListener(new DetailTabClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_detail;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is read before the base onCreate so that it is already set whenever later
        // setup code runs.
        readIntent();
        super.onCreate(savedInstanceState);
        initPresenter();
        // Only the order id is sent to the presenter; the full Order comes back through
        // OrderDetailCallback.
        if (order != null) {
            presenter.loadOrder(order.getId());
        }
    }

}

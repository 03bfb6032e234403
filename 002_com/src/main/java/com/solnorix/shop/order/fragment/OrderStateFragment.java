package com.solnorix.shop.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnorix.merchant.R;
import com.solnorix.shop.order.adapter.OrderStateAdapter;
import com.solnorix.shop.order.bean.Order;

/**
 * First page of the order detail screen: the order's state history as a timeline.
 */
public class OrderStateFragment extends Fragment {
    private ListView listView;
    private OrderStateAdapter adapter;
    /**
     * An order that arrives before the view exists is kept and shown once it does.
     */
    private Order order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_shop_order_state_list, container, false);
        listView = (ListView) view.findViewById(R.id.order_state_list);
        adapter = new OrderStateAdapter(getActivity());
        listView.setAdapter(adapter);
        if (order != null) {
            bindOrder(order);
        }
        return view;
    }

    public void showOrder(Order order) {
        this.order = order;
        if (adapter != null) {
            bindOrder(order);
        }
    }

    /**
     * An order without a log_list keeps the timeline empty.
     */
    private void bindOrder(Order order) {
        if (order.getOrderStateLogList() != null) {
            adapter.setLogs(order.getOrderStateLogList());
        }
    }
}

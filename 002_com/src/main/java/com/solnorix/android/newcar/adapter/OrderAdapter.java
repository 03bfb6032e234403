/*
 * Backs a list of new-car orders. Each row shows the trimmed order number, budget and price,
 * payment plan and status, and PASS rows add a broker line with a call button. setOrders swaps in
 * a new list and refreshes. getView reuses rows through a ViewHolder tag and installs per-row
 * click listeners that hold this adapter, whose context they use to open the detail screen or dial
 * the agent.
 */
package com.solnorix.android.newcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorix.android.newcar.NewCarManager;
import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.utils.AmountFormatter;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * May become null through setOrders; getCount and getItem guard against that.
     */
    private List<NewCarOrderBean> orders;
    Context context;

    public OrderAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<NewCarOrderBean>();
    }

    public void setOrders(List<NewCarOrderBean> orders) {
        // The list is kept by reference, not copied, so the caller's later changes appear on the
        // next redraw.
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == orders ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, getItem returns a fresh empty bean rather than null; with a list, an
        // out-of-range position throws.
        return null == orders ? new NewCarOrderBean() : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // No recycled row: inflate one using parent for layout params without attaching it, then
        // cache its views in a ViewHolder stored as the tag.
        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_newcar_order_list, parent, false);

            holder = new ViewHolder();

            holder.orderNumberView = (TextView) convertView.findViewById(R.id.tv_oder_number);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_oder_status);
            holder.carInfoView = (TextView) convertView.findViewById(R.id.tv_car_info);
            holder.paymentPlanView = (TextView) convertView.findViewById(R.id.tv_payment_plan);
            holder.brokerView = (TextView) convertView.findViewById(R.id.tv_broker);
            holder.callBrokerView = (TextView) convertView.findViewById(R.id.tv_call_broker);
            holder.passedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_passed);
            holder.allOrdersLayout = (LinearLayout) convertView.findViewById(R.id.ll_all_new_car_order);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads orders directly, relying on getCount having reported a positive size for this
        // position.
        final NewCarOrderBean order = orders.get(position);

        holder.orderNumberView.setText(context.getString(R.string.order_number_with, NewCarManager.getInstance().maskOrderNo(order.orderNo)));
        holder.carInfoView.setText(context.getString(R.string.car_info, AmountFormatter.formatTenThousand(order.paymentBudget), AmountFormatter.formatTenThousand(order.truckPrice)));
        holder.paymentPlanView.setText(context.getString(R.string.payment_plan, AmountFormatter.formatProduct(order.truckPrice, order.paymentRate),
                AmountFormatter.formatYuan(order.paymentMonthly), AmountFormatter.formatMonths(order.paymentPeriod)));

        // Listeners are replaced on every bind, so a recycled row never keeps a previous order.
        holder.allOrdersLayout.setOnClickListener(new OrderDetailClickListener(this, order));

        // Every branch sets passedLayout visibility, because a recycled row may arrive still
        // showing the broker block of a PASS order.
        final NewCarOrderBean.NewCarOrderStatus status = order.getNewCarOrderStatus();
        if (null != status) {
            holder.statusView.setText(context.getString(status.getStringId()));
            switch (status) {
                case WAIT:
                    holder.passedLayout.setVisibility(View.GONE);
                    break;
                case REFUSE:
                    holder.passedLayout.setVisibility(View.GONE);
                    break;
                case PASS:
                    holder.passedLayout.setVisibility(View.VISIBLE);
                    holder.callBrokerView.setText(context.getString(R.string.contact_manager));
                    holder.brokerView.setText(context.getString(R.string.manager_with, order.agentName));
                    holder.callBrokerView.setOnClickListener(new CallAgentClickListener(this, order));
                    break;
            }
        } else {
            // With no known status, the text is cleared for the same reason.
            holder.statusView.setText("");
            holder.passedLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Views looked up once per inflated row and reused through the row's tag.
     */
    private static class ViewHolder {
        private TextView orderNumberView;
        private TextView statusView;
        private TextView carInfoView;
        private TextView paymentPlanView;
        private TextView brokerView;
        private TextView callBrokerView;
        private RelativeLayout passedLayout;
        private LinearLayout allOrdersLayout;
    }


}

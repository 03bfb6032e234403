/*
 * Adapter for the order list that keeps OrderDes rows in memory and renders each row with a
 * ViewHolder. OrderListCallback fills it through setOrders or addOrders. ConfirmOrderCallback
 * patches a single row's status through updateOrder. Each row's action button gets an
 * OrderItemClickListener, which sends the order back to OrderListActivity for confirmation. The
 * button's label and visibility depend on the row's OrderState.
 */
package com.solnorix.shop.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solnorix.merchant.R;
import com.solnorix.shop.order.bean.Order;
import com.solnorix.shop.order.bean.OrderDes;
import com.solnorix.shop.order.bean.OrderState;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Package-visible so OrderItemClickListener can check whether it is an OrderListActivity.
     */
    Context context;
    private List<OrderDes> orders;

    public OrderListAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<OrderDes>();
    }

    /**
     * Linear scan that returns the first row whose id matches, or null when none does; with
     * duplicate ids only the earliest row is found.
     */
    private OrderDes findOrder(long id) {
        OrderDes orderDes = null;
        for (OrderDes des : orders) {
            if (des.getId() == id) {
                orderDes = des;
                break;
            }
        }
        return orderDes;
    }

    public OrderDes getOrder(int position) {
        return orders.get(position);
    }

    /**
     * Copies only the status fields onto the existing row and redraws. An order whose id is not in
     * the list leaves everything unchanged.
     */
    public void updateOrder(Order order) {
        OrderDes orderDes = findOrder(order.getId());
        if (orderDes != null) {
            orderDes.setStatusDesc(order.getStatusDesc());
            orderDes.setStatus(order.getStatus());
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the current contents, while addOrders below appends; both redraw once.
     */
    public void setOrders(List<OrderDes> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void addOrders(List<OrderDes> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return getOrder(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are order ids, not positions.
        return orders.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_order_list_item, null);
            holder = new ViewHolder();
            holder.customerText = (TextView) view.findViewById(R.id.order_list_item_customer);
            holder.timeText = (TextView) view.findViewById(R.id.order_list_item_time);
            holder.stateText = (TextView) view.findViewById(R.id.order_list_item_state);
            holder.payInfoText = (TextView) view.findViewById(R.id.order_list_item_pay_info);
            holder.goodsNameText = (TextView) view.findViewById(R.id.order_list_item_goods_name);
            holder.goodsSpecText = (TextView) view.findViewById(R.id.order_list_item_goods_spec);
            holder.goodsCountText = (TextView) view.findViewById(R.id.order_list_item_goods_count);
            holder.priceYuanText = (TextView) view.findViewById(R.id.order_list_item_price_yuan);
            holder.priceFenText = (TextView) view.findViewById(R.id.order_list_item_price_fen);
            holder.appointmentText = (TextView) view.findViewById(R.id.order_list_item_appointment);
            holder.button = (Button) view.findViewById(R.id.order_list_item_button);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // bind the listener on every call so recycled rows act on their current position
        holder.button.setOnClickListener(new OrderItemClickListener(this, i));
        OrderDes des = orders.get(i);
        // Name and phone are joined with no separator.
        holder.customerText.setText(des.getReceiverName() + des.getReceiverPhone());
        // Both the creation time and the planned time are formatted with this pattern, for example
        // "2020-03-05 14:30".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(des.getCreateTime());
        holder.timeText.setText(time);
        // The status description holds up to two comma-separated parts: "Paid,Online" puts "Paid"
        // in the state text and "Online" in the pay info text. With no comma, only the state text
        // is set.
        String[] arr = des.getStatusDesc().split(",");
        if (arr.length > 0)
            holder.stateText.setText(arr[0]);
        if (arr.length > 1)
            holder.payInfoText.setText(arr[1]);
        holder.goodsNameText.setText(des.getTitle());
        holder.goodsSpecText.setText(des.getSpecName());
        holder.goodsCountText.setText(String.valueOf(des.getQuantity()));
        DecimalFormat format = new DecimalFormat("0.00");
        // The total fee is divided by 100 and formatted as "0.00", so 12345 shows as "123.45".
        holder.priceYuanText.setText(format.format(des.getTotalFee() / 100D));
        String planTime = sdf.format(des.getPlanTime());
        holder.appointmentText.setText(planTime);

        // Made visible again on every bind, because a recycled row may have hidden the button for
        // an earlier order.
        holder.button.setVisibility(View.VISIBLE);
        // A status with no matching OrderState yields null here, and the button is then hidden.
        OrderState state = OrderState.valueOf(des.getStatus());
        if (state != null) {
            switch (state) {
                case WAIT_PAY:
                    holder.button.setVisibility(View.GONE);
                    break;
                // Both confirm states show the confirm label; the button sends the order to
                // confirmOrder whatever its label says.
                case ORDER_WAIT_CONFIRM:
                case PAID_WAIT_CONFIRM:
                    holder.button.setText(context.getString(R.string.confirm_order));
                    break;
                case WAIT_SERVICE:
                    holder.button.setText(context.getString(R.string.service_done));
                    break;
                case WAIT_PAY_RETAINAGE:
                case WAIT_CUSTOM_CONFIRM:
                case CUSTOM_CONFIRMED:
                    holder.button.setVisibility(View.GONE);
                    break;
                default:
                    holder.button.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.button.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's child views after the first inflate so that recycled rows skip the
     * findViewById calls.
     */
    private static class ViewHolder {
        private TextView customerText;
        private TextView timeText;
        private TextView stateText;
        private TextView payInfoText;
        private TextView goodsNameText;
        private TextView goodsSpecText;
        private TextView goodsCountText;
        private TextView priceYuanText;
        private TextView priceFenText;
        private TextView appointmentText;
        private Button button;
    }
}

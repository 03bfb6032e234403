/*
 * Backs an order list from one in-memory list. addOrders either appends, or, in the TODAY view
 * after a refresh, prepends only the orders not already held. todayItemCount is set by that
 * prepend and marks how many top rows are new. getView highlights those rows, starts the
 * alternating row colours after them, and formats each row's time relative to now through
 * bindTime.
 */
package com.solnorix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.android.bean.OrderInfo;
import com.solnorix.android.view.BillInfoView;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Count of top rows that came from the last prepend; it stays 0 unless a TODAY-view prepend
     * happens, and only the next prepend replaces it.
     */
    private int todayItemCount = 0;
    private BillInfoView.BillType billType;
    private Context context;
    private List<OrderInfo> orders = new ArrayList<OrderInfo>();

    static class OrderViewHolder {
        public TextView timeView;
        public TextView dateView;
        public TextView typeView;
        public TextView amountView;
        public TextView payerView;
    }

    public OrderListAdapter(Context context, BillInfoView.BillType billType) {
        this.billType = billType;
        this.context = context;
    }

    /**
     * Same day as now gives the "today" text plus HH:mm. Another day in the same year gives MM/dd
     * plus HH:mm. A different year puts MM/dd in the date view and the year number in the time
     * view instead of a clock time.
     */
    private void bindTime(TextView dateTv, TextView timeTv, long timeInMilis) {
        Calendar now = Calendar.getInstance();

        Calendar ct = Calendar.getInstance();
        ct.setTimeInMillis(timeInMilis);
        // The year must match first; "today" then also needs both month and day-of-month to match.
        if (now.get(Calendar.YEAR) == ct.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == ct.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) == ct
                    .get(Calendar.DAY_OF_MONTH)) {
                dateTv.setText(R.string.today);
                timeTv.setText(DateUtils2.formatMillis(ct.getTimeInMillis(),
                        "HH:mm"));
            } else {
                dateTv.setText(DateUtils2.formatMillis(ct.getTimeInMillis(),
                        "MM/dd"));
                timeTv.setText(DateUtils2.formatMillis(ct.getTimeInMillis(),
                        "HH:mm"));
            }
        } else {
            timeTv.setText(String.valueOf(ct.get(Calendar.YEAR)));
            dateTv.setText(DateUtils2.formatMillis(ct.getTimeInMillis(),
                    "MM/dd"));
        }
    }

    /**
     * Removes, in place from the passed list, each order whose orderNo equals that of an order
     * already held, and returns that same list. Every incoming order is compared against every
     * held one. A null list is returned unchanged.
     */
    private List<OrderInfo> removeExisting(List<OrderInfo> billInfos) {
        if (billInfos != null) {
            Iterator<OrderInfo> iter = billInfos.iterator();
            while (iter.hasNext()) {
                OrderInfo info = iter.next();
                for (OrderInfo old : orders) {
                    if (old.orderNo.equals(info.orderNo)) {
                        iter.remove();
                        break;
                    }
                }
            }
        }
        return billInfos;
    }

    /**
     * The prepend path needs the TODAY view, at least one row already shown, and clearOld; every
     * other call appends with no duplicate check. Example: 5 held, 4 incoming with 1 already held,
     * so 3 are prepended and todayItemCount becomes 3. The caller's list is returned, and the
     * prepend path may have shortened it.
     */
    public List<OrderInfo> addOrders(List<OrderInfo> orders, boolean clearOld) {
        if (orders != null && !orders.isEmpty()) {
            if (billType == BillInfoView.BillType.TODAY && getCount() > 0 && clearOld) {
                // 去掉已存在的订单，新订单插到最前面
                removeExisting(orders);
                // Counted after duplicates are removed, so only genuinely new rows get
                // highlighted.
                todayItemCount = orders.size();
                this.orders.addAll(0, orders);
            } else {
                this.orders.addAll(orders);
            }
            notifyDataSetChanged();
        }
        return orders;
    }

    /**
     * Does not notify observers; setOrders notifies after refilling.
     */
    public void clear() {
        this.orders.clear();
    }

    public void setOrders(List<OrderInfo> orders) {
        clear();
        if (orders != null) {
            // With clearOld false this always appends to the emptied list and leaves
            // todayItemCount as it was.
            addOrders(orders, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_order_order_item, parent, false);
            holder = new OrderViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.tv_amount);
            holder.payerView = (TextView) convertView
                    .findViewById(R.id.tv_payer);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        OrderInfo order = orders.get(position);

        // New rows in the TODAY view get the color_fffae2 background and a red amount.
        if (billType == BillInfoView.BillType.TODAY && todayItemCount > 0 && position < todayItemCount) {
            convertView.setBackgroundColor(context.getResources()
                    .getColor(R.color.color_fffae2));
            holder.amountView.setTextColor(context.getResources().getColor(
                    R.color.red));
        } else {
            // Alternation counts from the first row after the new ones, so that row is always
            // white. Example: todayItemCount 3 makes row 3 white and row 4 color_f0f5f9.
            if ((position - todayItemCount) % 2 == 0) {
                convertView.setBackgroundColor(context.getResources()
                        .getColor(R.color.white));
            } else {
                convertView.setBackgroundColor(context.getResources()
                        .getColor(R.color.color_f0f5f9));
            }
            holder.amountView.setTextColor(context.getResources().getColor(
                    R.color.color_ff8800));
        }

        holder.typeView.setText(order.productTypeDes);
        holder.amountView.setText(order.amount);
        holder.payerView.setText(order.buyerName);
        // updateTime is treated as epoch milliseconds.
        bindTime(holder.dateView, holder.timeView, order.updateTime);

        return convertView;
    }
}

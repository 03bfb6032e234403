/*
 * Timeline adapter for order state logs. Each row shows an icon chosen by OrderState, the
 * formatted log time and the status text. Connector lines above and below the icon are hidden at
 * the ends of the list. setLogs replaces the whole list and redraws.
 */
package com.solnorix.shop.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.merchant.R;
import com.solnorix.shop.order.bean.OrderState;
import com.solnorix.shop.order.bean.OrderStateLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderStateAdapter extends BaseAdapter {
    private Context context;
    private List<OrderStateLog> logs;

    public OrderStateAdapter(Context context) {
        this.context = context;
        logs = new ArrayList<OrderStateLog>();
    }

    public OrderStateLog getLog(int position) {
        return logs.get(position);
    }

    /**
     * Clears the list and copies the new logs in, so earlier rows never remain.
     */
    public void setLogs(List<OrderStateLog> logs) {
        this.logs.clear();
        this.logs.addAll(logs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int i) {
        return getLog(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_order_state_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.order_state_list_item_image);
            holder.tipsText = (TextView) view.findViewById(R.id.order_state_list_item_tips);
            holder.timeText = (TextView) view.findViewById(R.id.order_state_list_item_time);
            holder.statusText = (TextView) view.findViewById(R.id.order_state_list_item_state_text);
            holder.topLine = view.findViewById(R.id.order_state_list_item_top_line);
            holder.bottomLine = view.findViewById(R.id.order_state_list_item_bottom_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderStateLog log = logs.get(i);
        // Unknown status values fall back to the same store icon as the default branch.
        OrderState state = OrderState.valueOf(log.getStatus());
        if (state != null) {
            switch (state) {
                case ORDER_WAIT_CONFIRM:
                    holder.imageView.setImageResource(R.drawable.icon_store_2);
                    break;
                case PAID_WAIT_CONFIRM:
                    holder.imageView.setImageResource(R.drawable.icon_store_2);
                    break;
                case WAIT_SERVICE:
                    holder.imageView.setImageResource(R.drawable.icon_service);
                    break;
                case WAIT_PAY_RETAINAGE:
                    holder.imageView.setImageResource(R.drawable.icon_pay);
                    break;
                case WAIT_CUSTOM_CONFIRM:
                    holder.imageView.setImageResource(R.drawable.icon_order_complete);
                    break;
                case CUSTOM_CONFIRMED:
                    holder.imageView.setImageResource(R.drawable.icon_order_complete);
                    break;
                default:
                    holder.imageView.setImageResource(R.drawable.icon_store_2);
                    break;
            }
        } else {
            holder.imageView.setImageResource(R.drawable.icon_store_2);
        }

        // The first row has no line above it and the last row has no line below it. A single log
        // hides both lines; with three logs, row 1 shows both.
        if (i == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }

        if (i == logs.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Formats the time as month, day, hour and minute, without a year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String time = sdf.format(log.getTime());
        holder.timeText.setText(time);
        holder.statusText.setText(log.getStatusDesc());
        return view;
    }

    /**
     * Caches the row's views, including both connector lines, which are set on every bind.
     */
    private static class ViewHolder {
        private ImageView imageView;
        private TextView tipsText;
        private TextView timeText;
        private TextView statusText;
        private View topLine;
        private View bottomLine;
    }
}

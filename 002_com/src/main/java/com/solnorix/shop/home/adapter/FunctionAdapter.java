/*
 * Grid adapter for the home functions: inflates one cell per HomeFunction, sizes it to the fixed
 * height given by the caller, and shows a new-message badge only on the ORDER cell while
 * badgeVisible is true. Cells are recycled through a ViewHolder kept in the view tag.
 */
package com.solnorix.shop.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solnorix.merchant.R;
import com.solnorix.shop.home.bean.HomeFunction;

import java.util.ArrayList;

public class FunctionAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HomeFunction> functions;
    private int itemHeight;
    private boolean badgeVisible = false;

    public FunctionAdapter(
            Activity activity,
            ArrayList<HomeFunction> functions,
            int itemHeight) {
        this.activity = activity;
        this.functions = functions;
        this.itemHeight = itemHeight;
    }

    /**
     * Redraws only when the value actually changes, so repeated calls with the same state cost
     * nothing.
     */
    public void setBadgeVisible(boolean visible) {
        if (badgeVisible != visible) {
            badgeVisible = visible;
            notifyDataSetChanged();
        }
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    @Override
    public int getCount() {
        return functions == null ? 0 : functions.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes position is in range; an out-of-range index throws from the list.
        return functions == null ? null : functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_function, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_img);
            // Height is set only when the view is inflated; recycled views keep the params they
            // already have.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
            convertView.setLayoutParams(param);
            holder.newMsgView = (ImageView) convertView.findViewById(R.id.iv_new_msg);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        HomeFunction function = functions.get(position);
        holder.iconView.setBackgroundResource(function.getBg());

        // Visibility is set on every bind in both branches because a recycled view may still show
        // the badge from another position.
        if (HomeFunction.ORDER == function && badgeVisible) {
            holder.newMsgView.setVisibility(View.VISIBLE);
        } else {
            holder.newMsgView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        private ImageView iconView;
        private ImageView newMsgView;
    }
}

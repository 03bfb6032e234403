/*
 * Lists caller numbers and marks the one currently chosen with a highlight color and a visible
 * check icon. The chosen number is read from UserCache once when the adapter is created, and the
 * number strings come from the inherited setItems.
 */
package com.solnorix.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

public class CallerSettingAdapter extends GenericListAdapter<String> {
    /**
     * Read once at construction, so a caller changed in UserCache later is not reflected until a
     * new adapter is made.
     */
    private String selectedCaller = UserCache.getCaller();

    public CallerSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CallerHolder holder;
        // The two child views are looked up only on first inflation and cached in the holder tag
        // for recycled rows.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.caller_setting_item, viewGroup, false);
            holder = new CallerHolder();
            holder.telView = (TextView) view.findViewById(R.id.tel);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.selected);
            view.setTag(holder);
        } else {
            holder = (CallerHolder) view.getTag();
        }
        String text = this.items.get(position);
        holder.telView.setText(text);
        // A row is selected when its text equals the stored caller. When no caller is stored, the
        // first row is selected instead, so the first number acts as the default.
        if ((TextUtils.isEmpty(selectedCaller) && position == 0) || selectedCaller.equals(text)) {
            holder.telView.setTextColor(Color.parseColor("#ff6600"));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.telView.setTextColor(Color.parseColor("#333333"));
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return view;
    }

    static class CallerHolder {
        private TextView telView;
        private ImageView selectedIcon;
    }
}

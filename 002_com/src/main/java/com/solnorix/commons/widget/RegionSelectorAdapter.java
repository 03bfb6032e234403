package com.solnorix.commons.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.bean.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-column grid of regions for RegionSelector. The last row is padded with blank items (id -1)
 * so that an optional back item (id -1, "返回上级") starts a row of its own.
 */
class RegionSelectorAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    private final Context context;
    private final List<Region> regions = new ArrayList<Region>();

    RegionSelectorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with a copy of the given list, padded, plus a back item when withBack.
     */
    void setItems(List<Region> items, boolean withBack) {
        regions.clear();
        if (items != null) {
            regions.addAll(items);
        }
        if (withBack) {
            int remain = regions.size() % COLUMNS;
            if (remain != 0) {
                for (int i = remain; i < COLUMNS; i++) {
                    regions.add(new Region(-1L, ""));
                }
            }
            regions.add(new Region(-1L, "返回上级"));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.region_text, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(ResourceIds.IdRes.textView);
        Region region = regions.get(position);
        textView.setText(region.getName());
        // Blank fillers get a plain border instead of the pressable background.
        convertView.setBackgroundResource(region.getName() == null || region.getName().length() == 0
                ? ResourceIds.DrawableRes.item_border : ResourceIds.DrawableRes.list_selector);
        return convertView;
    }
}

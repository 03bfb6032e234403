/*
 * Lists vehicle type names, each with a checkbox, backed by a checkedItems selection that the
 * listener classes read and change. getView rebinds each reused row: it tags the checkbox with the
 * name, attaches new name and checkbox click listeners, and recomputes the box state from the
 * selection. The limit of three selected items is enforced by the listeners, not here.
 */
package com.solnorix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VehicleAdapter extends BaseAdapter {

    /**
     * Package-private so the listeners can show toasts and edit the selection directly.
     */
    Context context;
    List<String> checkedItems;
    private List<String> items;
    private CompoundButton.OnCheckedChangeListener checkedListener = new VehicleCheckedListener(this);

    public VehicleAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.checkedItems = new ArrayList<>();
    }

    public void clearChecked() {
        this.checkedItems.clear();
    }

    public void setCheckedItems(List<String> checkedItems) {
        // Keeps the caller's list itself, so later taps edit that list.
        this.checkedItems = checkedItems;
    }

    public List<String> getCheckedItems() {
        return this.checkedItems;
    }

    public void setItems(List<String> items) {
        // A null list is allowed; getCount then reports 0 rows.
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? "" : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleViewHolder holder;

        if (convertView == null) {
            holder = new VehicleViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.vehicle_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (VehicleViewHolder) convertView.getTag();
        }

        final String item = items.get(position);

        holder.nameView.setText(item);
        // The tag lets a listener that only receives the checkbox find the row's name.
        holder.checkBox.setTag(item);

        // New listeners are made on each bind because a reused row's holder now shows a different
        // item.
        holder.nameView.setOnClickListener(new VehicleNameClickListener(this, holder, item));
        holder.checkBox.setOnClickListener(new VehicleCheckClickListener(this, holder, item));


        // Sets the box on when the item is selected, off otherwise. Binding also drops any empty
        // strings from the shared selection.
        holder.checkBox.setChecked(false);
        // An iterator is used so that empty strings can be removed during the scan. The loop does
        // not stop at a match, so every empty string is dropped.
        Iterator<String> checkedIterator = checkedItems.iterator();
        while (checkedIterator.hasNext()) {
            String checkedItem = checkedIterator.next();
            if (checkedItem.equals(item)) {
                holder.checkBox.setChecked(true);
            }
            if (checkedItem.equals("")) {
                checkedIterator.remove();
            }

        }
        // The box is also forced off when nothing at all is selected.
        if (checkedItems.isEmpty()) {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    static class VehicleViewHolder {
        private TextView nameView;
        CheckBox checkBox;
    }
}

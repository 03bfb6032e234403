/*
 * Base list adapter holding a replaceable list of items, with null-tolerant count and item
 * lookups. Subclasses supply only getView and read items and context directly.
 */
package com.solnorix.android.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<T>();

    protected GenericListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself and notifies the view, so later changes to that list show up
     * after the next notify.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so passing null to setItems yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? new Object() : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

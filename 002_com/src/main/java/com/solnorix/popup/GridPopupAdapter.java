package com.solnorix.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a GridPopup's grid: the items of the popup, with counting and cell views left to
 * the popup.
 */
class GridPopupAdapter<T> extends BaseAdapter {

    final GridPopup<T> popup;

    GridPopupAdapter(GridPopup<T> popup) {
        this.popup = popup;
    }

    @Override
    public int getCount() {
        return popup.countItems(popup.getItems());
    }

    @Override
    public Object getItem(int position) {
        // countItems may count more cells than there are items; those cells have no item.
        return position < popup.getItems().size() ? popup.getItems().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return popup.getItemView(getItem(position), position, convertView, parent);
    }
}

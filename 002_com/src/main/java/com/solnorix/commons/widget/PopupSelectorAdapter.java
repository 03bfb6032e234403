/*
 * Supplies the grid popup used by PopupSelectorWidget. It inflates the grid from a layout resource
 * and recycles cell views through ItemHolder tags. Each item is handed to the widget's bindItem,
 * so the widget decides what each cell shows. The item count treats a null list as empty. On
 * platforms older than Jelly Bean, refreshIfNotEmpty skips the superclass and returns -1.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;
import com.solnorix.popup.GridPopup;

import java.util.List;

class PopupSelectorAdapter extends GridPopup {

    final PopupSelectorWidget widget;

    PopupSelectorAdapter(PopupSelectorWidget widget, Context context, int columns) {
        super(context, columns);
        this.widget = widget;
    }

    @Override
    protected AbsListView initWindow(Context context) {
        // The root of the inflated layout must be a GridView, or this cast throws.
        return (GridView)(LayoutInflater.from(context)).inflate(ResourceIds.LayoutRes.region_content_view, null);
    }

    @Override
    public int initViews() {
        // Returns 30 dp converted to pixels for the given context.
        return dpToPx(context, 30.0F);
    }

    @Override
    public int countItems(List items) {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItemView(Object item, int position, View convertView, ViewGroup adapterView) {
        PopupSelectorWidget.ItemHolder holder;
        if (convertView == null) {
            holder = new PopupSelectorWidget.ItemHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.region_text, null);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.IdRes.textView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so findViewById runs only for newly
            // inflated cells.
            holder = (PopupSelectorWidget.ItemHolder) convertView.getTag();
        }

        widget.bindItem(convertView, holder, item);
        return convertView;
    }

    @Override
    protected int refreshIfNotEmpty() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.refreshIfNotEmpty();
        }
        else {
            return -1;
        }
    }
}

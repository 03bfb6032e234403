/*
 * List adapter that shows a POI's extra fields, each row rendering the field name followed by a
 * colon and then its value. It keeps its own copy of the fields, so later changes to the caller's
 * list do not show until setFields is called again. Inflated rows are reused through a view holder
 * kept in the row's tag.
 */
package com.beltetia.wllocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetia.wllocation.WLPoiField;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class PoiFieldAdapter extends BaseAdapter {

    private Context context;

    private List<WLPoiField> fields;

    public PoiFieldAdapter(Context context) {
        this.context = context;
        fields = new ArrayList<WLPoiField>();
    }

    public WLPoiField getField(int position) {
        return fields.get(position);
    }

    public void setFields(List<WLPoiField> fields) {
    	// A null list is ignored, leaving the current rows in place and firing no change
    	// notification.
    	if (fields != null){
            this.fields.clear();
            this.fields.addAll(fields);
    		notifyDataSetChanged();
    	}
    }

    @Override
    public int getCount() {
        return fields.size();
    }

    @Override
    public Object getItem(int position) {
        return getField(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = null;
        PoiFieldViewHolder holder;
        // Only a fresh row is inflated and has its text views looked up; a recycled row gets the
        // cached holder from its tag.
        if (convertView == null) {
            layout = LayoutInflater.from(context).inflate(R.layout.poi_extra_field_list_item, parent, false);
            holder = new PoiFieldViewHolder();
            holder.nameView = (TextView) layout.findViewById(R.id.poi_extra_field_list_item_display_name);
            holder.valueView = (TextView) layout.findViewById(R.id.poi_extra_field_list_item_value);
            layout.setTag(holder);
        } else {
            layout = convertView;
            holder = (PoiFieldViewHolder) layout.getTag();
        }
        WLPoiField field = fields.get(position);
        // For a field named Hours with value 9-18, the row shows "Hours:" and "9-18".
        holder.nameView.setText(field.getName() + ":");
        holder.valueView.setText(field.getValue());
        return layout;
    }

    static class PoiFieldViewHolder {
        public TextView nameView;
        public TextView valueView;
    }

}

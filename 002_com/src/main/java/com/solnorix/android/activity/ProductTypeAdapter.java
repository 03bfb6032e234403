/*
 * Spinner adapter that hides the last string from the dropdown and uses it as a hint.
 */
package com.solnorix.android.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ProductTypeAdapter extends ArrayAdapter<String> {

    final CreateQRActivity createQrActivity;

    ProductTypeAdapter(CreateQRActivity createQRActivity, Context context, int resource, List objects) {
        super(context,resource,objects);
        createQrActivity = createQRActivity;
    }

    @Override
    public int getCount() {
        // The count is one less than the list size, so a list of 4 lists positions 0 to 2. An
        // empty list would give -1.
        return super.getCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position,convertView, parent);
        // Position getCount() is the hidden last item. It is drawn with empty text and its string
        // as the hint.
        if (position == getCount()) {
            ((TextView) view.findViewById(android.R.id.text1)).setText("");
            ((TextView) view.findViewById(android.R.id.text1)).setHint(
                    getItem(getCount()));
        }
        return view;
    }

}

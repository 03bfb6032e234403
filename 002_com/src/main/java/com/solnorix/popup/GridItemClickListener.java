/*
 * Passes grid item clicks to the GridPopup's onItemClicked, which ignores positions past the end
 * of its item list.
 */
package com.solnorix.popup;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener<T> implements AdapterView.OnItemClickListener {

    final GridPopup<T> popup;

    GridItemClickListener(GridPopup<T> popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.onItemClicked(view, position);
    }
}

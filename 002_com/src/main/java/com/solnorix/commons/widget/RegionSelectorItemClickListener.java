/*
 * Forwards taps in the region grid to the owning RegionSelector by handing the tapped item to
 * onRegionClicked.
 */
package com.solnorix.commons.widget;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.commons.bean.Region;

class RegionSelectorItemClickListener implements AdapterView.OnItemClickListener {

    final RegionSelector selector;

    RegionSelectorItemClickListener(RegionSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because RegionSelectorAdapter keeps only Region items, including the back
        // and blank filler items with id -1.
        selector.onRegionClicked((Region) parent.getItemAtPosition(position));
    }
}

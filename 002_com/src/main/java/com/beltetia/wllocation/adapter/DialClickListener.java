/*
 * Shared by all call buttons: reads the WLPoi the adapter stored in the clicked view's tag and
 * dials its phone through the adapter.
 */
package com.beltetia.wllocation.adapter;

import android.view.View;

import com.beltetia.wllocation.WLPoi;

class DialClickListener implements View.OnClickListener {

    final PoiListAdapter adapter;

    DialClickListener(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final WLPoi poi = (WLPoi) v.getTag();
        adapter.dial(poi.getPhone());
    }
}

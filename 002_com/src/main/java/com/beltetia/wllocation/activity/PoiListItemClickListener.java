/*
 * Passes the tapped POI from the list adapter to the list activity's onPoiSelected.
 */
package com.beltetia.wllocation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.beltetia.wllocation.WLPoi;

class PoiListItemClickListener implements AdapterView.OnItemClickListener {

    final AbsPoiListActivity activity;

    PoiListItemClickListener(AbsPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count one header row, so list position 1 is adapter index 0.
        WLPoi poi = activity.adapter.getPoi(position - 1);//脚标减去HeaderView
        activity.onPoiSelected(poi);
    }
}

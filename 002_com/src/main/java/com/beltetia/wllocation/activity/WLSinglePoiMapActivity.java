/*
 * Shows a single POI, passed in the intent, on the map screen that AbsPoiMapActivity provides. The
 * type and isCustomData extras set the POI type and whether the map is expandable, and
 * isCustomData also turns correction on. Each onLocationUpdated call, including those from camera
 * moves, just shows the stored POI again. onListClick finishes the screen, and onPoiClicked
 * ignores the POI.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLPoi;

/**
 * 当个POI地图
 */
public class WLSinglePoiMapActivity extends AbsPoiMapActivity {

    public static final String TAG4 = WLSinglePoiMapActivity.class.getSimpleName();

    private String type;
    private WLPoi poi;
    private boolean customData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
        setPoiType(type);
        setExpandable(customData);
    }

    /**
     * Reads the type, POI and isCustomData extras. A missing POI finishes the activity, but finish
     * only schedules the close, so onCreate still calls setPoiType and setExpandable.
     */
    private void findViews() {
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        poi = (WLPoi) intent.getSerializableExtra("poi");
        customData = intent.getBooleanExtra("isCustomData", false);
        if (poi == null) finish();
    }

    @Override
    protected void onListClick() {
        finish();
    }

    @Override
    protected void onPoiClicked(WLPoi poi) {
        //do nothing
    }

    @Override
    protected boolean isExtrasEnabled() {
        return true;
    }

    @Override
    protected boolean isCorrectEnabled() {
        return customData;
    }

    @Override
    protected void onLocationUpdated(WLLocation location) {
        showSelectedPoi(poi);
    }
}

/*
 * Opens the image pager on the selected POI's photos.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PoiImageClickListener implements View.OnClickListener {
    private final AbsPoiMapActivity activity;

    PoiImageClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty image list makes the click do nothing.
        if (activity.selectedPoi.getPoiImageList() != null 
        		&& activity.selectedPoi.getPoiImageList().size() > 0) {
            Intent intent = new Intent(activity, WLImagePagerActivity.class);
            // The cast to Serializable lets the list travel as an intent extra. A list type that
            // is not Serializable throws ClassCastException here.
            intent.putExtra("imageList", (Serializable) activity.selectedPoi.getPoiImageList());
            activity.startActivity(intent);
        }
    }
}

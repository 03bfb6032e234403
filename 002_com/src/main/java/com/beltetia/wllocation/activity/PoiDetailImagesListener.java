/*
 * Opens the image pager for the shown POI when its thumbnail is clicked. The image list goes in as
 * a Serializable extra under "imageList", and nothing happens when the list is null or empty.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PoiDetailImagesListener implements View.OnClickListener {

    final WLPoiDetailActivity activity;

    PoiDetailImagesListener(WLPoiDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {//进入 照片浏览器
        if (activity.poi.getPoiImageList() != null && activity.poi.getPoiImageList().size() > 0) {
            Intent imageIntent = new Intent(activity, WLImagePagerActivity.class);
            imageIntent.putExtra("imageList", (Serializable) activity.poi.getPoiImageList());
            activity.startActivity(imageIntent);
        }
    }
}

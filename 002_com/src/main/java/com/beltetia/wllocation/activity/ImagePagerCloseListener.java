/*
 * Close button for the image pager; finishing the activity returns to the screen that opened it.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class ImagePagerCloseListener implements View.OnClickListener {
    private final WLImagePagerActivity activity;

    ImagePagerCloseListener(WLImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

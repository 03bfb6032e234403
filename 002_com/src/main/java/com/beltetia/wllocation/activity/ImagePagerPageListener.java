/*
 * Reports page switches from the image ViewFlow to WLImagePagerActivity, turning the zero-based
 * position into a one-based page number.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

import com.beltetia.wllocation.widget.ViewFlow.ViewFlow;

class ImagePagerPageListener implements ViewFlow.ViewSwitchListener {

    final WLImagePagerActivity activity;

    ImagePagerPageListener(WLImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(View view, final int position) {
        activity.updatePageNumber(position + 1);
    }
}

/*
 * Keeps the photo browser's title showing the current page, counted from one, against the total
 * photo count. Page index 0 of 5 photos formats with 1 and 5.
 */
package com.solnorix.android.activity;

import android.support.v4.view.ViewPager;

import com.solnorix.merchant.R;

import java.util.ArrayList;

class PhotoPageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    private final VehiclePhotoBrowseActivity activity;
    private final ArrayList photos;

    PhotoPageChangeListener2(VehiclePhotoBrowseActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void onPageSelected(int position) {
        activity.titleBar.setTitleText(activity.getString(R.string.page_number_format, position + 1, photos.size()));
    }
}

/*
 * Keeps the store photo counter in step with the pager. The zero-based page position becomes a
 * one-based index, so position 0 of 5 shows index 1 against the fixed total of 5.
 */
package com.solnorix.android.activity;

import android.support.v4.view.ViewPager;

import com.solnorix.merchant.R;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MyStoreDetailActivity activity;
    final int pageCount;

    PhotoPageChangeListener(MyStoreDetailActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentImageIndex = position + 1;
        activity.pageNumberText.setText(
                activity.getString(R.string.page_number_format, activity.currentImageIndex, pageCount));
    }
}

/*
 * Keeps StoreDetailActivity's page counter in step with the image pager.
 */
package com.solnorix.android.activity.neaby;

import android.support.v4.view.ViewPager;

import com.solnorix.merchant.R;

class PagePositionListener extends ViewPager.SimpleOnPageChangeListener {
    final StoreDetailActivity activity;
    final int pageCount;

    PagePositionListener(StoreDetailActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }
    @Override
    public void onPageSelected(int position) {
        // The pager's position is zero-based, but the counter is one-based. For example, position
        // 0 in a 5-image pager stores currentPage 1 and formats the values 1 and 5.
        activity.currentPage = position+1;
        activity.pageNumberText.setText(
                activity.getString(R.string.page_number_format,
                        activity.currentPage, pageCount));
    }

}

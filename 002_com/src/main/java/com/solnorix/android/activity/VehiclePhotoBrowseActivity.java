/*
 * Shows a swipeable pager of the image paths passed in "selected_img_list". It starts at the
 * one-based position given in "selected_postion", which defaults to 1. Without a list, onInit
 * returns early and no pager is set up.
 */
package com.solnorix.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solnorix.android.adapter.ImagePagerAdapter;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

import java.util.ArrayList;

/**
 * 车辆图片浏览
 */
@SuppressWarnings("all")
public class VehiclePhotoBrowseActivity extends BaseActivity {
    @Override
    protected void onInit() {
        super.onInit();

        ArrayList<String> images = getIntent().getStringArrayListExtra("selected_img_list");
        if (images == null) {
            return;
        }
        int selectedPostion = getIntent().getIntExtra("selected_postion", 1);
        titleBar.setRightBtnVisibility(View.GONE);
        int currentPage = 1;

        // The title starts as page 1 of the list size, even when another position is selected.
        titleBar.setTitleText(getString(R.string.page_number_format, currentPage, images.size()));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vehicle_image_view_pager);
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener2(this, images));
        // The listener is attached before this jump, so a jump away from the first item reaches
        // it; position 3 opens pager item 2.
        viewPager.setCurrentItem(selectedPostion - 1);
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vehicle_photo_browse_layout;
    }
}

/*
 * Shows bills on two pages, today and all, inside a GenericViewPager, with a cursor image sliding
 * under the two tab labels. Views are bound in onInit, but the pager is built only on the first
 * onResume, so the two BillInfoView pages are created once. Each page change moves the cursor,
 * swaps the selected tab and calls onShow on the new page. onDestroy releases every page.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.android.adapter.PageAdapter;
import com.solnorix.android.view.BaseView;
import com.solnorix.android.view.BillInfoView;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.widget.GenericViewPager;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单Activity
 * 
 */
public class MyBillActivity extends BaseActivity
{
    private ImageView cursorImage;
    private TextView todayText;
    private TextView allText;
    /**
     * Page the cursor currently sits under; the next cursor animation starts from here.
     */
    private int currentPage = 0;
    GenericViewPager viewPager;
    /**
     * Pages in pager order: today at 0 and all at 1, matching the tab labels.
     */
    List<BaseView> billInfoViews = new ArrayList<BaseView>();
    /**
     * Makes setupPager run on the first onResume only, so returning to the screen does not add the
     * pages again.
     */
    private boolean firstResume = true;

    @Override
    protected int getTitleResId()
    {
        return R.string.bill_title;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_my_bill_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        viewPager = (GenericViewPager) findViewById(R.id.view_pager);
        cursorImage = (ImageView) findViewById(R.id.iv_cursor);
        todayText = (TextView) findViewById(R.id.tv_bill_today);
        allText = (TextView) findViewById(R.id.tv_bill_all);
    }

    private List<BaseView> createBillViews()
    {
        // Appends to the shared list, so this must be called only once or the pager would get four
        // pages.
        billInfoViews.add(new BillInfoView(this, BillInfoView.BillType.TODAY));
        billInfoViews.add(new BillInfoView(this, BillInfoView.BillType.ALL));

        return billInfoViews;
    }

    @Override
    protected void afterSetup()
    {
        super.afterSetup();
    }

    private void setupPager()
    {
        PageAdapter pageAdapter = new PageAdapter(createBillViews());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        // The first tab and page are set by hand, and onShow is called directly for page 0 rather
        // than left to the page-change listener.
        todayText.setSelected(true);
        viewPager.setCurrentItem(0);
        allText.setOnClickListener(new BillSecondTabClickListener(this));
        todayText.setOnClickListener(new BillFirstTabClickListener(this));
        billInfoViews.get(0).onShow();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Every page is released when the activity is destroyed.
        for (BaseView view : billInfoViews)
        {
            view.release();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (firstResume)
        {
            firstResume = false;
            setupPager();
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageSelected(int position)
        {
            // Only positions 0 and 1 exist; other positions would leave tab selection unchanged.
            switch (position)
            {
                case 0:
                    todayText.setSelected(true);
                    allText.setSelected(false);
                    break;
                case 1:
                    todayText.setSelected(false);
                    allText.setSelected(true);
                    break;
            }

            // The cursor moves in units of its own width from currentPage to position: going from
            // page 0 to 1 shifts it from 0 to 1.0 widths, and Y stays 0. fillAfter keeps it at the
            // end point.
            Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, currentPage,
                    Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            anim.setFillAfter(true);
            anim.setDuration(150);
            cursorImage.startAnimation(anim);
            // Stored after the animation is built, so the next change starts from where this one
            // ended.
            currentPage = position;

            billInfoViews.get(position).onShow();
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }
    }
}

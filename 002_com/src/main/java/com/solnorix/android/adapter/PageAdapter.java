/*
 * Feeds a fixed list of BaseView pages to a ViewPager, adding and removing each page's view as the
 * pager asks.
 */
package com.solnorix.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solnorix.android.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends PagerAdapter {
    private List<BaseView> pages;

    public PageAdapter(List<BaseView> pages) {
        // A null list becomes an empty one, so getCount returns zero instead of throwing.
        if (pages == null) {
            this.pages = new ArrayList<BaseView>();
        } else {
            this.pages = pages;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position).getView());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page's view is both added and returned as the key object, which is why
        // isViewFromObject can compare by identity. This holds only if getView returns the same
        // instance on each call.
        container.addView(pages.get(position).getView());
        return pages.get(position).getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

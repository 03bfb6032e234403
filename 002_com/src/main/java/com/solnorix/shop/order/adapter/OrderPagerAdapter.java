/*
 * Pager adapter over a fixed list of fragments, where the list position is the page index. It
 * stores the caller's list reference rather than a copy, and a null list reports zero pages.
 */
package com.solnorix.shop.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public OrderPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already attached,
        // so the same instances from the list are shown.
        return fragments.get(position);
    }

}

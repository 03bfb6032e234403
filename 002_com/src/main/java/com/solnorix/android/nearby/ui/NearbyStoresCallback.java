package com.solnorix.android.nearby.ui;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.neaby.Store;
import com.solnorix.android.nearby.task.NearbyStoresTask;

import java.util.List;

/**
 * Callback when obtain the nearby stores.
 */
class NearbyStoresCallback extends NearbyStoresTask {

    final NearbyFragment fragment;

    NearbyStoresCallback(NearbyFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    /**
     * Refreshing replaces the adapter data and toggles the empty view; otherwise the page is
     * appended.
     */
    protected void onStoresLoaded(List<Store> stores) {
        super.onSucceed(stores);
        if (this.fragment.refreshing) {
            this.fragment.adapter.setStores(stores);

            // set empty view visibility.
            if (stores.size() == 0) {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            this.fragment.adapter.addStores(stores);
        }

        // A page shorter than 15 items counts as the last one: 14 items sets noMoreData, while
        // exactly 15 leaves it unset.
        if (stores.size() < 15) {
            this.fragment.noMoreData = true;
        }

        // close headers/footers.
        this.fragment.listView.stopRefresh();
        // Both indicators are stopped because this one callback serves both refresh and load-more.
        this.fragment.listView.stopLoadMore();
    }

    @Override
    protected void onSucceed(List<Store> result) {
        // The result parser is ListParser over StoreParser, so the result is a list of Store.
        List<Store> stores = result;
        onStoresLoaded(stores);
    }
}

/*
 * Opens StoreDetailActivity for the tapped store, passing the Store under the INTENT_STORE extra.
 */
package com.solnorix.android.nearby.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnorix.android.activity.neaby.StoreDetailActivity;

/**
 * Click on any item for viewing store detail.
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyFragment fragment;

    StoreItemClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), StoreDetailActivity.class);
        // The position is shifted down by one before the lookup, so list position 1 maps to store
        // 0 in the adapter.
        intent.putExtra("INTENT_STORE", fragment.adapter.getStore(position - 1));
        fragment.startActivity(intent);
    }
}

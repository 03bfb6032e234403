/*
 * Records the deal type chosen in the product-type spinner and reports user picks to analytics.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.analytics.AnalyticsTracker;

class ProductTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final CreateQRActivity createQrActivity;

    ProductTypeSelectListener(CreateQRActivity createQRActivity) {
        createQrActivity = createQRActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // The position indexes dealTypeNames, so that list has to line up with the spinner's
        // items.
        createQrActivity.dealType = createQrActivity.dealTypeNames.get(position);
        // loadOnStart skips the first selection callback and then clears itself, so only later
        // selections are tracked.
        if (createQrActivity.loadOnStart) {
            createQrActivity.loadOnStart = false;
        } else {
            AnalyticsTracker.getInstance().trackEvent("transaction",
                "create_gathering_code_track", "click_product_type", "click");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clearing the selection sends the same event as a user pick.
        AnalyticsTracker.getInstance().trackEvent("transaction",
            "create_gathering_code_track", "click_product_type", "click");
    }

}

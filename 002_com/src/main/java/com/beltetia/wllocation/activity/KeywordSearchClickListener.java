/*
 * Opens the keyword input screen and passes the picked location's city code under "cityCode".
 * Request code 1 lets the address picker recognise the reply in its result callback.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.view.View;

class KeywordSearchClickListener implements View.OnClickListener {
    private final WLAddressCollectionActivity activity;

    KeywordSearchClickListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WLKeywordInputActivity.class);
        intent.putExtra("cityCode", activity.location.getCityCode());
        activity.startActivityForResult(intent, 1);
    }
}

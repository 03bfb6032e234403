/*
 * Closes the keyword input screen when the back view is clicked, by finishing
 * WLKeywordInputActivity without setting a result.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class KeywordBackClickListener implements View.OnClickListener {

    final WLKeywordInputActivity activity;

    KeywordBackClickListener(WLKeywordInputActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Forwards every touch on the input view to the activity's onInputTouched, then returns false so
 * the view still handles the touch itself.
 */
package com.beltetia.wllocation.activity;

import android.view.MotionEvent;
import android.view.View;

class KeywordInputTouchListener implements View.OnTouchListener {

    final WLKeywordInputActivity activity;

    KeywordInputTouchListener(WLKeywordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.onInputTouched(view);
        return false;
    }
}

/*
 * Title bar handler for the map route screen. The left button closes the activity, and the right
 * button is ignored.
 */
package com.solnorix.commons.activity;

import android.view.View;

import com.solnorix.commons.widget.titlebar.BaseTitleBarWidget;

class MapRouteTitleBarListener implements BaseTitleBarWidget.OnBtnClickListener {

    final MapRouteActivity activity;

    MapRouteTitleBarListener(MapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View widget) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View widget) {
        //do nothing
    }
}

/*
 * Runs once after the first layout pass. It copies the header content's measured height into the
 * list's refreshThreshold and then unregisters itself.
 */
package com.solnorix.commons.widget;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PullToRefreshListView listView;

    GlobalLayoutListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {

        this.listView.refreshThreshold = this.listView.headerContent.getHeight();

        // Unregistering here keeps later layout passes from overwriting the threshold.
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }

}

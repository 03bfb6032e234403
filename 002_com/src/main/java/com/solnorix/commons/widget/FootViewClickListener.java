/*
 * Forwards each click to the FootView's current backListener, read at click time, and ignores
 * clicks while that field is null.
 */
package com.solnorix.commons.widget;

import android.view.View;

class FootViewClickListener implements View.OnClickListener {

    final FootView footView;

    FootViewClickListener(FootView footView) {
        this.footView = footView;
    }

    @Override
    public void onClick(View v) {
        if (footView.backListener != null) {
            footView.backListener.onClick(v);
        }
    }
}

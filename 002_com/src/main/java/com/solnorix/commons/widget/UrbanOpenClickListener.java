package com.solnorix.commons.widget;

import android.view.View;

/**
 * Opens the region popup under the widget and marks the widget selected until the popup closes.
 */
class UrbanOpenClickListener implements View.OnClickListener {

    final UrbanSelectorWidget widget;

    UrbanOpenClickListener(UrbanSelectorWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.setSelected(true);
        widget.show();
    }
}

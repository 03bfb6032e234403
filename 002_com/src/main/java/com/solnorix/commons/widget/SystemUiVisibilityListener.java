/*
 * Stores a view and a system UI visibility value, and reapplies that value to the view whenever
 * the system reports visibility 0, the value of SYSTEM_UI_FLAG_VISIBLE. The system's clearing of
 * the stored flags is undone this way.
 */
package com.solnorix.commons.widget;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final PopupSelectorWidget widget;

    final View view;

    final int visibility;

    SystemUiVisibilityListener(PopupSelectorWidget widget, View view, int visibility) {
        this.widget = widget;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (visibility == 0) {
            view.setSystemUiVisibility(this.visibility);
        }
    }
}

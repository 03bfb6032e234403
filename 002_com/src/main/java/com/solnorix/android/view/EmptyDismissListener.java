/*
 * Dismiss listener whose onDismiss body is empty, so no work runs through it.
 */
package com.solnorix.android.view;

import android.widget.PopupWindow;

class EmptyDismissListener implements PopupWindow.OnDismissListener {
    final TimePickerPopup picker;

    EmptyDismissListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss() {
    }
}

/*
 * On dismissal, restores the activity window to full opacity, undoing the 0.5 alpha applied when
 * the picker was built.
 */
package com.solnorix.android.view;

import android.widget.PopupWindow;

class RestoreAlphaListener implements PopupWindow.OnDismissListener {
    final TimePickerPopup picker;

    RestoreAlphaListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss() {
        picker.setBackgroundAlpha(picker.activity, 1.0F);
    }
}

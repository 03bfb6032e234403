/*
 * Dismisses the picker when its root view is clicked, as set up in TimePickerPopup.init.
 */
package com.solnorix.android.view;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final TimePickerPopup picker;

    DismissOnClickListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dismiss();
    }
}

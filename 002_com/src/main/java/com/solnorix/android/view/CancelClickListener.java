/*
 * Click handler for the picker's cancel button. It closes the popup without calling the time
 * callback.
 */
package com.solnorix.android.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimePickerPopup picker;

    CancelClickListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dismiss();
    }
}

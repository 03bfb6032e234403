/*
 * Copies the hour wheel's selection into the picker and queues a title redraw.
 */
package com.solnorix.android.view;

import com.solnorix.android.widget.WheelView;

class HourSelectListener implements WheelView.OnSelectListener {
    final TimePickerPopup picker;

    HourSelectListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index, String item) {
        // The hour list runs from 0 to 23 starting at index 0, so the index is the hour itself.
        picker.hour = index;
        picker.handler.sendEmptyMessage(273);
    }

    @Override
    public void onScrolled(int index, String item) {

    }
}

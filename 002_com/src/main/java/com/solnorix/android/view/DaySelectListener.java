/*
 * Keeps the picker's day in step with the day wheel and queues a title redraw.
 */
package com.solnorix.android.view;

import com.solnorix.android.widget.WheelView;

class DaySelectListener implements WheelView.OnSelectListener {
    final TimePickerPopup picker;

    DaySelectListener(TimePickerPopup timePickerPopup) {
        this.picker = timePickerPopup;
    }

    @Override
    public void onSelected(int index, String item) {
        // Wheel indexes start at 0 and days start at 1, so index 0 becomes day 1.
        picker.day = (index + 1);
        picker.handler.sendEmptyMessage(273);
    }

    @Override
    public void onScrolled(int index, String item) {

    }
}

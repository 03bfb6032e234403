/*
 * Stores the year chosen on the year wheel, then queues a title redraw and a day wheel rebuild,
 * since February's length depends on the year.
 */
package com.solnorix.android.view;

import com.solnorix.android.widget.WheelView;

class YearSelectListener implements WheelView.OnSelectListener {
    final TimePickerPopup picker;

    YearSelectListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index, String item) {
        // The year list starts at 2013, so index 0 maps to 2013.
        picker.year = (index + 2013);
        picker.handler.sendEmptyMessage(273);
        picker.handler.sendEmptyMessage(275);
    }

    @Override
    public void onScrolled(int index, String item) {

    }
}

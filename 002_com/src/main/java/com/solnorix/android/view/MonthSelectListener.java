/*
 * Stores the month wheel's selection, then queues a title redraw and a rebuild of the day wheel
 * sized to the new month.
 */
package com.solnorix.android.view;

import com.solnorix.android.widget.WheelView;

class MonthSelectListener implements WheelView.OnSelectListener {
    final TimePickerPopup picker;

    MonthSelectListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int month, String item) {
        // The index is 0-based, as in Calendar.MONTH.
        picker.month = month;
        picker.handler.sendEmptyMessage(273);
        picker.handler.sendEmptyMessage(275);
    }

    @Override
    public void onScrolled(int index, String item) {

    }
}

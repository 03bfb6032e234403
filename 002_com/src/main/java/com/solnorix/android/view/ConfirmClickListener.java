/*
 * Click handler for the confirm button. It copies the selected wheel fields into the picker's
 * calendar, reports the result in epoch milliseconds to the callback, then closes the popup.
 */
package com.solnorix.android.view;

import android.view.View;

import java.util.Calendar;

class ConfirmClickListener implements View.OnClickListener {
    final TimePickerPopup picker;

    ConfirmClickListener(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.calendar.set(Calendar.YEAR, picker.year);
        picker.calendar.set(Calendar.MONTH, picker.month);
        picker.calendar.set(Calendar.DAY_OF_MONTH, picker.day);
        // With the hour wheel shown, only the hour is replaced, so minutes and seconds stay as
        // they were in the time given to setTime. Otherwise the result is midnight of the chosen
        // day.
        if (picker.showHour) {
            picker.calendar.set(Calendar.HOUR_OF_DAY, picker.hour);
        } else {
            picker.calendar.set(Calendar.HOUR_OF_DAY, 0);
            picker.calendar.set(Calendar.MINUTE, 0);
            picker.calendar.set(Calendar.SECOND, 0);
            picker.calendar.set(Calendar.MILLISECOND, 0);
        }
        if (picker.callback != null) {
            picker.callback.onTimeSelected(picker.calendar.getTimeInMillis());
        }
        picker.dismiss();
    }
}

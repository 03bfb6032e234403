/*
 * Routes the picker's queued message codes to its update methods. Code 273 redraws the title, 274
 * moves the wheels to the stored fields, and 275 rebuilds the day wheel for the current month.
 * Other codes are ignored.
 */
package com.solnorix.android.view;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {

    final TimePickerPopup picker;

    PickerHandler(TimePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 273:
                picker.updateTitle();
                break;
            case 274:
                picker.syncWheels();
                break;
            case 275:
                picker.updateDayWheel(picker.month);
                break;
        }
    }
}

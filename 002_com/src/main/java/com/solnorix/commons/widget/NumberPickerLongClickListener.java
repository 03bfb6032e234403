/*
 * Handles long presses on the step buttons. After hiding the keyboard and clearing the field's
 * focus, it calls incrementValue with true for the increment id and false otherwise, passing 0L as
 * the second argument.
 */
package com.solnorix.commons.widget;

import android.view.View;

import com.solnorix.commons.ResourceIds;

class NumberPickerLongClickListener implements View.OnLongClickListener {

    final NumberPicker picker;

    NumberPickerLongClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onLongClick(View v) {
        picker.hideSoftInput();
        picker.editText.clearFocus();
        if (v.getId() == ResourceIds.IdRes.increment) {
            picker.incrementValue(true, 0L);
        } else {
            picker.incrementValue(false, 0L);
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}

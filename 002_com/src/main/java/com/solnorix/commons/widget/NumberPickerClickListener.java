/*
 * Handles taps on the picker's step buttons. It hides the soft keyboard and clears focus from the
 * text field, then calls changeValueByOne with true for the view whose id is increment and false
 * for any other view.
 */
package com.solnorix.commons.widget;

import android.view.View;

import com.solnorix.commons.ResourceIds;

class NumberPickerClickListener implements View.OnClickListener {

    final NumberPicker picker;

    NumberPickerClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.hideSoftInput();
        picker.editText.clearFocus();
        if (v.getId() == ResourceIds.IdRes.increment) {
            picker.changeValueByOne(true);
        } else {
            picker.changeValueByOne(false);
        }
    }
}

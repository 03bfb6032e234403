/*
 * On gaining focus the picker's field selects all its text. On losing focus it collapses the
 * selection to the start and passes the view to validateInput.
 */
package com.solnorix.commons.widget;

import android.view.View;

class NumberPickerFocusListener implements View.OnFocusChangeListener {

    final NumberPicker picker;

    NumberPickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            picker.editText.selectAll();
        } else {
            picker.editText.setSelection(0, 0);
            picker.validateInput(v);
        }
    }
}

/*
 * Runnable holding a picker and a step direction; each run passes that direction to the picker's
 * repeatStep, so one run is one step.
 */
package com.solnorix.commons.widget;

/**
 * One step of a held-down NumberPicker button.
 */
class NumberPickerRepeater implements Runnable {

    final NumberPicker picker;
    final boolean increment;

    NumberPickerRepeater(NumberPicker picker, boolean increment) {
        this.picker = picker;
        this.increment = increment;
    }

    @Override
    public void run() {
        picker.repeatStep(increment);
    }
}

package com.solnorix.commons.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solnorix.commons.ResourceIds;

/**
 * Stepper with an increment button, a number field and a decrement button. Values run from 0 to
 * 99 and wrap around at either end; they are shown as two digits. A click steps by one; a long
 * press keeps stepping while the button stays pressed; a typed value is checked when the field
 * loses focus.
 */
public class NumberPicker extends LinearLayout {

    /**
     * Turns a value into the text shown in the field.
     */
    public interface ValueFormatter {
        String format(int value);
    }

    /**
     * Delay between two steps while a button is held down.
     */
    private static final long REPEAT_DELAY = 300L;
    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 99;

    EditText editText;
    private final View incrementButton;
    private final View decrementButton;
    private final ValueFormatter formatter = new TwoDigitFormatter();
    private int value = MIN_VALUE;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.number_picker, this, true);
        incrementButton = findViewById(ResourceIds.IdRes.increment);
        decrementButton = findViewById(ResourceIds.IdRes.decrement);
        editText = (EditText) findViewById(ResourceIds.IdRes.numberpicker_input);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        NumberPickerClickListener clickListener = new NumberPickerClickListener(this);
        NumberPickerLongClickListener longClickListener = new NumberPickerLongClickListener(this);
        incrementButton.setOnClickListener(clickListener);
        incrementButton.setOnLongClickListener(longClickListener);
        decrementButton.setOnClickListener(clickListener);
        decrementButton.setOnLongClickListener(longClickListener);
        editText.setOnFocusChangeListener(new NumberPickerFocusListener(this));
        showValue();
    }

    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Steps the value up or down by one, wrapping from the largest value to the smallest and back.
     */
    void changeValueByOne(boolean increment) {
        if (increment) {
            value = value >= MAX_VALUE ? MIN_VALUE : value + 1;
        } else {
            value = value <= MIN_VALUE ? MAX_VALUE : value - 1;
        }
        showValue();
    }

    /**
     * Steps once after delay milliseconds, then again every REPEAT_DELAY while the button that
     * steps this way is still pressed.
     */
    void incrementValue(boolean increment, long delay) {
        postDelayed(new NumberPickerRepeater(this, increment), delay);
    }

    final void repeatStep(boolean increment) {
        View button = increment ? incrementButton : decrementButton;
        changeValueByOne(increment);
        if (button.isPressed()) {
            incrementValue(increment, REPEAT_DELAY);
        }
    }

    /**
     * Takes the typed value when it is a number in range; otherwise the last value is shown again.
     */
    void validateInput(View view) {
        String text = editText.getText().toString().trim();
        try {
            int typed = Integer.parseInt(text);
            if (typed >= MIN_VALUE && typed <= MAX_VALUE) {
                value = typed;
            }
        } catch (NumberFormatException e) {
            // Keeps the last valid value.
        }
        showValue();
    }

    private void showValue() {
        editText.setText(formatter.format(value));
    }
}

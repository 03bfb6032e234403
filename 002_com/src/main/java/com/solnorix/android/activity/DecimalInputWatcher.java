/*
 * Watches the price field and rewrites its text in two cases: more than two digits after the
 * decimal point, or an input of just a point.
 */
package com.solnorix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 仅允许输入两位小数
 */
class DecimalInputWatcher implements TextWatcher {

    final CreateQRActivity createQrActivity;

    DecimalInputWatcher(CreateQRActivity createQRActivity) {
        createQrActivity = createQRActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before,
            int count) {
        if (sequence.toString().contains(".")) {
            // Counts the digits after the first point. For "12.345" that is 6 - 1 - 2 = 3, which
            // is more than 2, so the text is cut to "12.34".
            if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {
                sequence = sequence.toString().subSequence(0,
                    sequence.toString().indexOf(".") + 3);
                // setText calls this watcher again. The shortened text passes both checks, so the
                // second call changes nothing and the recursion stops.
                createQrActivity.priceInput.setText(sequence);
                createQrActivity.priceInput.setSelection(sequence.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the point. "0." then passes both
        // checks when the watcher runs again.
        if (sequence.toString().trim().substring(0).equals(".")) {
            sequence = "0" + sequence;
            createQrActivity.priceInput.setText(sequence);
            createQrActivity.priceInput.setSelection(2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

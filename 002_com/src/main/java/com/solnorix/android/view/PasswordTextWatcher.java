package com.solnorix.android.view;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    PasswordTextWatcher(PasswordEditText passwordEditText) {
        this.editText = passwordEditText;
    }

    final PasswordEditText editText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When useRsa is set, the first edit of a saved password clears the whole field instead of
        // changing it.
        if (!editText.dirty && editText.useRsa) {
            if (editText.hasSavedPassword
                    && !editText.hasUserEdited
                    && !editText.getText().toString().equals(s.toString())) {
                // dirty makes the afterTextChanged fired by setText skip this block, and
                // hasUserEdited keeps the clearing one-time.
                editText.dirty = true;
                editText.setText("");
                editText.dirty = false;
                editText.hasUserEdited = true;
            }
        }
    }
}

/*
 * Clears a restored password field on its first real change when RSA mode is on and the user has
 * not yet edited it. This leaves an empty field for new input.
 */
package com.solnorix.android.view;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    PasswordTextWatcher(PasswordEditText passwordEditText) {
        this.editText = passwordEditText;
    }

    final PasswordEditText editText;

    private String textBeforeChange = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This snapshot lets afterTextChanged ignore callbacks that leave the text the same.
        textBeforeChange = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!editText.dirty && editText.useRsa) {
            if (editText.hasSavedPassword
                    && !editText.hasUserEdited
                    && !textBeforeChange.equals(s.toString())) {
                // dirty is raised around setText because clearing the text fires this watcher
                // again. The outer dirty check makes that nested call skip the clearing.
                editText.dirty = true;
                editText.setText("");
                editText.dirty = false;
                editText.hasUserEdited = true;
            }
        }
    }
}

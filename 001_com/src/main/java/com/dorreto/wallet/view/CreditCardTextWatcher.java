/*
 * Forwards each text change of one EditText to a listener as a String; the before and after
 * callbacks do nothing.
 */
package com.dorreto.wallet.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reports every text change of an EditText, together with the new text, to a listener.
 */
public class CreditCardTextWatcher implements TextWatcher {

	private EditText mEditText;
	private TextWatcherListener mListener;

	public CreditCardTextWatcher(EditText editText, TextWatcherListener listener) {
		mEditText = editText;
		mListener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mListener != null) {
			// The changed text is copied to a String here, and with a null listener each change is
			// ignored.
			mListener.onTextChanged(mEditText, s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public interface TextWatcherListener {
		void onTextChanged(EditText view, String text);
	}
}

/*
 * Inserts the tapped template phrase into the SMS content at the cursor, moves the cursor to the
 * end of the text and closes the dialog.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SmsTemplateItemClickListener implements AdapterView.OnItemClickListener {
	final SmsTemplateDialogClickListener parent;
	final ArrayList                      items;
	final Dialog                         dialog;

	SmsTemplateItemClickListener(SmsTemplateDialogClickListener parent, ArrayList items, Dialog dialog) {
		this.parent = parent;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// The index matches the adapter built from the same list, so items.get(index) is the
		// tapped phrase.
		String value = (String) items.get(index);
		// The phrase goes in at the selection start, so text after the cursor is kept.
		parent.activity.contentInput.getText().insert(parent.activity.contentInput.getSelectionStart(), value);
		parent.activity.contentInput.setSelection(parent.activity.contentInput.getText().length());
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

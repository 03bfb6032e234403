/*
 * Opens an empty dialog for adding a remark when a call-record row's add-remark view is tapped.
 * The save button goes to MarkSaveListener and the cancel button to MarkDialogCancelListener. Both
 * keep this listener, which carries the record, row position and adapter, and both keep the dialog
 * so they can dismiss it.
 */
package com.solnorix.android.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.merchant.R;

class MarkDialogListener implements View.OnClickListener {
    final CallRecordAdapter owner;
    final CallRecord record;
    final int position;

    MarkDialogListener(CallRecordAdapter owner, CallRecord record, int position) {
        this.owner = owner;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a fresh dialog and layout, so the input always starts empty.
        final Dialog dialog = new Dialog(owner.activity, R.style.myDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(owner.activity);
        View layout = inflater.inflate(R.layout.mark_record, null);
        Button okButton = (Button) layout.findViewById(R.id.okButton);
        Button cancelButton = (Button) layout.findViewById(R.id.cancelButton);
        final EditText input = (EditText) layout.findViewById(R.id.edit);
        // Save keeps the dialog open until the request succeeds, while cancel closes it
        // immediately.
        okButton.setOnClickListener(new MarkSaveListener(this, input, dialog));
        cancelButton.setOnClickListener(new MarkDialogCancelListener(this, dialog));
        dialog.setContentView(layout);
        dialog.show();
    }
}

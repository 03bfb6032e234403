/*
 * Opens a dialog for editing an existing remark when a call-record row's remark is tapped. The
 * input is prefilled from the row's displayed remark. The save button is handed to
 * EditMarkSaveListener and the cancel button to EditMarkCancelListener, both of which hold this
 * listener and the dialog so they can reach the record, position and adapter.
 */
package com.solnorix.android.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.merchant.R;

class EditMarkListener implements View.OnClickListener {
    final CallRecordAdapter owner;
    final CallRecordAdapter.CallRecordHolder holder;
    final CallRecord record;
    final int position;

    EditMarkListener(CallRecordAdapter owner, CallRecordAdapter.CallRecordHolder holder, CallRecord record, int position) {
        this.owner = owner;
        this.holder = holder;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new dialog and layout are built on every tap, so each edit starts from fresh views.
        final Dialog dialog = new Dialog(owner.activity, R.style.myDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(owner.activity);
        View layout = inflater.inflate(R.layout.mark_record, null);
        Button okButton = (Button) layout.findViewById(R.id.okButton);
        Button cancelButton = (Button) layout.findViewById(R.id.cancelButton);
        final EditText input = (EditText) layout.findViewById(R.id.edit);
        // The prefill comes from the holder's view, which shows the plain remark text under an
        // underline span, so the user edits the saved remark.
        input.setText(holder.markView.getText().toString());
        // Both buttons receive the dialog so they can close it: cancel closes it at once, and save
        // closes it only after the remark is stored.
        okButton.setOnClickListener(new EditMarkSaveListener(this, input, dialog));
        cancelButton.setOnClickListener(new EditMarkCancelListener(this, dialog));
        dialog.setContentView(layout);
        dialog.show();
    }
}

/*
 * Validates the edited remark when the save button is tapped and sends it with the record's id
 * through EditMarkSaveTask. It reaches the record and activity through the EditMarkListener that
 * opened the dialog.
 */
package com.solnorix.android.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;

class EditMarkSaveListener implements View.OnClickListener {
    final EditMarkListener owner;
    final EditText input;
    final Dialog dialog;

    EditMarkSaveListener(EditMarkListener owner, EditText input, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String remark = input.getText().toString();
        // An empty remark is rejected with a toast and the dialog stays open for another try.
        if (!TextUtils.isEmpty(remark)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", owner.record.getId());
            params.put("remark", remark);
            // The dialog is not closed here; EditMarkSaveTask closes it only after the request
            // succeeds, so a failed save leaves the text in place.
            EditMarkSaveTask markSaveTask = new EditMarkSaveTask(this, owner.owner.activity, remark);
            markSaveTask.execute(new RequestParams2(params));
        } else {
            Toast.makeText(owner.owner.activity, "请填写备注", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Saves an edited remark through SaveRemarkTask and, on success, updates the open dialog, the
 * record and the list row.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.android.request.task.SaveRemarkTask;

class EditMarkSaveTask extends SaveRemarkTask {
    final EditMarkSaveListener owner;
    final String remark;

    EditMarkSaveTask(EditMarkSaveListener owner, Activity activity, String remark) {
        super(activity);
        this.owner = owner;
        this.remark = remark;
    }

    @Override
    protected void onSucceed(Void result) {
        // The base handling runs first, then the dialog closes and the user is told the remark was
        // saved.
        super.onSucceed(result);

        owner.dialog.dismiss();
        Toast.makeText(owner.owner.owner.activity, "备注成功！", Toast.LENGTH_SHORT).show();
        // The record object is updated in place and then set back at its position, so
        // replaceRecord's notify redraws the row with the underlined remark.
        owner.owner.record.setMark(remark);
        owner.owner.owner.replaceRecord(owner.owner.position, owner.owner.record);
    }
}

/*
 * Saves a new remark through SaveRemarkTask and on success closes the dialog, stores the remark
 * and refreshes the row.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.android.request.task.SaveRemarkTask;

class MarkSaveTask extends SaveRemarkTask {
    final MarkSaveListener owner;
    final String remark;

    MarkSaveTask(MarkSaveListener owner, Activity activity, String remark) {
        super(activity);
        this.owner = owner;
        this.remark = remark;
    }

    @Override
    protected void onSucceed(Void res) {
        // The base handling runs first, then the dialog closes and a success toast shows.
        super.onSucceed(res);

        owner.dialog.dismiss();
        Toast.makeText(owner.owner.owner.activity, "备注成功！", Toast.LENGTH_SHORT).show();
        // Setting the mark and then replacing the record at its position makes the adapter redraw
        // the row showing the remark instead of the add-remark prompt.
        owner.owner.record.setMark(remark);
        owner.owner.owner.replaceRecord(owner.owner.position, owner.owner.record);
    }
}

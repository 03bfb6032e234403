/*
 * Dismisses the edit-remark dialog when its cancel button is tapped, discarding the typed text
 * without sending anything.
 */
package com.solnorix.android.adapter;

import android.app.Dialog;
import android.view.View;

class EditMarkCancelListener implements View.OnClickListener {
    final EditMarkListener owner;
    final Dialog dialog;

    EditMarkCancelListener(EditMarkListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

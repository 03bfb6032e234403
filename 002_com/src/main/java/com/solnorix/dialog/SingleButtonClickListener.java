/*
 * Dismisses the dialog before anything else, then passes the dialog and clicked view to
 * onSingleButtonClick when a listener is set.
 */
package com.solnorix.dialog;

import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    final SingleButtonDialog dialog;

    SingleButtonClickListener(SingleButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSingleButtonClick(dialog, view);
        }
    }
}

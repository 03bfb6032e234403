/*
 * Dismisses the dialog first, then calls onRightButtonClick with the dialog and clicked view when
 * a listener is set; DialogFactory labels this button with negativeText.
 */
package com.solnorix.dialog;

import android.view.View;

class TwoButtonRightClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonRightClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onRightButtonClick(dialog, view);
        }
    }
}

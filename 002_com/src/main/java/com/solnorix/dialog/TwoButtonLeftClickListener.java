/*
 * Dismisses the dialog first, then calls onLeftButtonClick with the dialog and clicked view when a
 * listener is set; DialogFactory labels this button with positiveText.
 */
package com.solnorix.dialog;

import android.view.View;

class TwoButtonLeftClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonLeftClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onLeftButtonClick(dialog, view);
        }
    }
}

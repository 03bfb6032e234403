/*
 * Opens NetworkErrorActivity when the detail button of a NetworkHintWidget is clicked, launching
 * it through that widget's context.
 */
package com.solnorix.commons.widget.titlebar;

import android.content.Intent;
import android.view.View;

import com.solnorix.commons.activity.NetworkErrorActivity;

class DetailBtnClickListener implements View.OnClickListener {
    final NetworkHintWidget hintWidget;

    DetailBtnClickListener(NetworkHintWidget hintWidget) {
        this.hintWidget = hintWidget;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the held widget's context is used.
        Intent intent = new Intent(hintWidget.getContext(), NetworkErrorActivity.class);
        hintWidget.getContext().startActivity(intent);
    }
}

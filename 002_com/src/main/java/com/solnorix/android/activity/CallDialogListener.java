/*
 * Handles the two buttons of the call confirmation dialog that CallClickListener2 opens. Both
 * buttons dismiss the dialog first. Only the right button then opens the system dialer.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.listener.DialogViewAdapter;
import com.solnorix.merchant.R;

class CallDialogListener extends DialogViewAdapter {

    final CallClickListener2 callClickListener;

    CallDialogListener(CallClickListener2 callClickListener) {
        this.callClickListener = callClickListener;
    }

    @Override
    public void onLeftButtonClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onRightButtonClick(BaseDialog dialog, View view) {
        dialog.dismiss();

        // The number URI comes from a resource. ACTION_DIAL only fills in the number in the
        // dialer, so the user still has to place the call.
        Uri uri = Uri.parse(callClickListener.loginActivity.getString(R.string.call_number_url));
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        callClickListener.loginActivity.startActivity(intent);
    }

}

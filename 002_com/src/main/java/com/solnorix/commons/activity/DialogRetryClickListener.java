/*
 * Restarts the app flow from the dialog: it finishes every tracked activity and starts the
 * application's home activity. Errors are only logged.
 */
package com.solnorix.commons.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.manager.ActivityStack;

class DialogRetryClickListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogRetryClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityStack.getInstance().finishAll();
            activity.activity.startActivity(new Intent(activity.activity, ((BelteTiaApplication) activity.activity.getApplication()).getHomeActivityClass()));
            activity.activity.finish();
        } catch (Exception e) {
            Log.e(DialogActivity.TAG, e.toString());
        }

        // Runs outside the try block, so the dialog closes even when the restart throws.
        activity.finish();
    }
}

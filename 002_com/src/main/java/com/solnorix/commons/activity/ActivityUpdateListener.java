/*
 * Handles the result of an update check by status code. Status 0 logs a line and shows the update
 * dialog over the owning activity. Statuses 1, 2 and 3 each show a short toast with their own
 * string resource. Any other status does nothing.
 */
package com.solnorix.commons.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.app.BelteTiaApplication;

class ActivityUpdateListener implements UmengUpdateListener {

    final BaseActivity activity;

    ActivityUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

        switch (updateStatus) {

            // Only this status uses the activity and the update response; the toast cases use the
            // application context, so they need no live activity.
            case 0: {

                Log.i("--->", "callback result");

                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            }

            case 1: {
                Toast.makeText(BelteTiaApplication.getAppContext(), StringRes.no_update, Toast.LENGTH_SHORT).show();
                break;
            }

            case 2: {
                Toast.makeText(BelteTiaApplication.getAppContext(), StringRes.no_wifi, Toast.LENGTH_SHORT).show();
                break;
            }

            case 3: {
                Toast.makeText(BelteTiaApplication.getAppContext(), StringRes.timeout, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}

/*
 * Starts an update check as soon as it is constructed and can show a progress dialog meanwhile.
 * When the result arrives, it closes the dialog, unregisters itself as the listener, and shows the
 * update dialog only when an update exists.
 */
package com.solnorix.commons.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.solnorix.umeng.UmengResources;

public class UmengUpdateHelper implements UmengUpdateListener {

    private ProgressDialog progressDialog;

    private Context context;

    public UmengUpdateHelper(Context context, boolean showProgress) {
        this.context = context;

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // The listener is set through a static setter before update() is called, and it is cleared
        // in onUpdateReturned so that this instance handles only one result.
        UmengUpdateAgent.setUpdateListener(this);
        //开始更新
        UmengUpdateAgent.update(context);

        if (showProgress) {
            showProgressDialog();
        }
    }

    private void showProgressDialog() {
        // Only an Activity that is not finishing can host the dialog; any other context skips it.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context,
                    context.getString(UmengResources.UmengStringRes.umeng_check_update),
                    context.getString(UmengResources.UmengStringRes.umeng_promt_check_update));
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        dismissProgressDialog();
        UmengUpdateAgent.setUpdateListener(null);

        if (context != null) {
            switch (updateStatus) {
                // Every status other than Yes, such as no update or a timeout, ends silently.
                case UpdateStatus.Yes:// has update
                    UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                    break;
                default:
                    break;
            }
        }
    }
}

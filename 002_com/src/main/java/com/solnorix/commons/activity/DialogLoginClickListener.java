/*
 * Handles the login button of the session dialog in one of three ways. If skipLogin is set, it
 * goes straight to relogin. If a saved login name exists, it signs in again in the background.
 * Otherwise it reports an expired session and goes to relogin. Any exception also ends in relogin,
 * after a toast with the DialogActivity error message.
 */
package com.solnorix.commons.activity;

import android.view.View;
import android.widget.Toast;

import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.SavedCredential;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

class DialogLoginClickListener implements View.OnClickListener {

    final DialogActivity activity;
    final boolean skipLogin;

    DialogLoginClickListener(DialogActivity activity, boolean skipLogin) {
        this.activity = activity;
        this.skipLogin = skipLogin;
    }

    @Override
    public void onClick(View v) {
        try {
            // The saved name is read even when skipLogin is set, so a failure here sends that path
            // to the catch block as well.
            String loginName = SavedCredential.getInstance().getLoginName();
            if (skipLogin) {
                activity.relogin(activity.activity);
            } else if (StringUtils.isNotBlank(loginName)) {
                DialogLoginTask task = new DialogLoginTask(this, activity.activity);
                // The task starts with an empty parameter map and finishes its work in
                // DialogLoginTask.onSucceed.
                task.execute(new RequestParams2(new HashMap<String, Object>()));
            } else {
                Toast.makeText(activity.activity, activity.activity.getString(StringRes.err_session_expired), Toast.LENGTH_LONG).show();
                activity.relogin(activity.activity);
            }
        } catch (Exception e) {
            Toast.makeText(activity.activity, DialogActivity.errorCode.getMessage(), Toast.LENGTH_LONG).show();
            activity.relogin(activity.activity);
        }
    }
}

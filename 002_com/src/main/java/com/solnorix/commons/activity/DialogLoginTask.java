/*
 * Signs in again from the login dialog and shows a progress dialog with a logging-in message. On
 * success it sets the ACTIVATED flag and caches the new profile and session. It then replays the
 * request held in DialogActivity.task with the new credentials and closes the dialog.
 */
package com.solnorix.commons.activity;

import android.app.Activity;

import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.control.task.SignInTask;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.control.task.TaskDelegate;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.DeviceIdUtils;

class DialogLoginTask extends SignInTask {

    final DialogLoginClickListener clickListener;

    DialogLoginTask(DialogLoginClickListener clickListener, Activity activity) {
        super(activity);

        this.clickListener = clickListener;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }

    @Override
    protected String getProgressDialogMessage() {
        return clickListener.activity.activity.getString(StringRes.msg_logining);
    }

    @Override
    protected void onSucceed(LoginResponse result) {

        PreferenceStore.putBooleanPref("ACTIVATED", true);

        UserProfile profile = result.getProfile();
        Session session = result.getSession();
        UserCache.setProfile(profile);
        UserCache.setSession(session);

        //重新登陆之后接着未完成的任务
        RequestParams2 params = DialogActivity.task.getRequestParams();

        // The saved request's parameter map is changed in place, so the replay carries the new
        // session id, token and device id. These values are read back from UserCache, so this step
        // must come after setSession.
        params.getParameters().put("sid", UserCache.getSession().getId());
        params.getParameters().put("st", UserCache.getSession().getToken());
        params.getParameters().put("dfp", DeviceIdUtils.getDeviceId());

        TaskDelegate taskDelegate = DialogActivity.task.getTaskDelegate();
        BaseWLQQTask baseTask = DialogActivity.task.getTask();
        // A stored task is preferred. The delegate builds a new task only when no task was stored.
        // If both are null, nothing is replayed, but the dialog still closes.
        if (baseTask != null) {
            baseTask.execute(params);
        } else if (taskDelegate != null) {
            taskDelegate.execute(taskDelegate.createTask(params));
        }
        clickListener.activity.finish();

    }
}

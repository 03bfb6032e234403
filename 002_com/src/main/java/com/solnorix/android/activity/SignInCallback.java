/*
 * Receives the result of automatic sign-in on the splash screen. A status callback or an error
 * both report failure back to the splash activity. A successful result marks the app as activated,
 * caches the profile and session, starts location help and closes the splash screen.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.task.TaskListener;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.location.LocationHelper;

class SignInCallback extends TaskListener.TaskListenerAdapter<LoginResponse> {

    final MerchantSplashActivity splashActivity;

    SignInCallback(MerchantSplashActivity splashActivity, Activity activity) {
        super(activity);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onStatus(TaskResult.Status status) {
        // The parent adapter's handling runs before the failure is reported.
        super.onStatus(status);

        splashActivity.onAutoSignInFailed();
    }

    @Override
    public void onResult(LoginResponse result) {
        super.onResult(result);

        // The ACTIVATED preference is set before the session is cached. The toast uses the
        // application context because the activity is about to finish.
        PreferenceStore.putBooleanPref("ACTIVATED", true);
        Toast.makeText(splashActivity.getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        final UserProfile userProfile = result.getProfile();
        final Session session = result.getSession();
        // The profile and session are cached before LocationHelper.init and finish, so later code
        // can read them.
        UserCache.setUserProfile(userProfile);
        UserCache.setSession(session);
        LocationHelper.init(BelteTiaApplication.getAppContext());
        splashActivity.finish();
    }

    @Override
    public void onError(ErrorCode errorCode) {
        super.onError(errorCode);

        // Both onStatus and onError call onAutoSignInFailed, so one failed attempt can report
        // failure twice if both callbacks fire.
        splashActivity.onAutoSignInFailed();
    }

}

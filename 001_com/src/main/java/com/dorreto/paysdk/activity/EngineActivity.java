/*
 * Shared base for the SDK's payment screens: it ties each screen's lifecycle to the current engine
 * from EngineFactory, owns a loading dialog, and listens for an exit broadcast. onCreate builds
 * the dialog, calls the subclass's initWidget and registers the receiver; onResume hands this
 * activity to the engine, and onDestroy reports it finished and unregisters. On the first
 * onPostResume, a subclass that opts in sends EVENT_ACTIVITY_FIRST_SHOW to the listener.
 * setPayPassword and onActivityResult form a detour through the set-password screen that sends
 * that event again.
 */
package com.dorreto.paysdk.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.dorreto.ofa.app.VFinActivity;
import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.LoadingDialog;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.engine.DummyEngine;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.utils.VFShowDialog;
import com.solnorix.commons.utils.UI_Utils;
import com.solnorix.track.Tracker;

public abstract class EngineActivity extends VFinActivity {

    /**
     * Event code passed to ActivityListener.onEvent, both on first show and after the set-password
     * screen returns.
     */
    public static final int EVENT_ACTIVITY_FIRST_SHOW = Integer.MIN_VALUE;


    /**
     * Cleared on the first onPostResume, so each instance handles the first-show check once; a
     * recreated activity is a new instance and starts true again.
     */
    private boolean mFirstShow = true;

    protected int REQUEST_PASSWORD = 20001;
    // 进度条
    private Dialog mLoadingDialog;// 自定义进度条
    /**
     * Broadcast action that makes every EngineActivity still registered for it finish.
     */
    public static final String EXIT_COMMAND = "EA_EXIT";
    private BroadcastReceiver mExitCommandReceiver;

    public void init(Bundle args) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("onCreate");
        super.onCreate(savedInstanceState);

        // Built before initWidget so subclass setup code can already call showProgress and
        // hideProgress.
        mLoadingDialog = new LoadingDialog(this);
        initWidget();

        // Registered here and unregistered in onDestroy; any broadcast with EXIT_COMMAND finishes
        // this activity through ExitCommandReceiver.
        mExitCommandReceiver = new ExitCommandReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXIT_COMMAND);
        this.registerReceiver(mExitCommandReceiver, filter);

    }

    @Override
    protected void onResume() {
        Logger.d("onResume");
        // If there is no current engine, or either call throws, the exception is caught and the
        // activity finishes; super.onResume and tracking still run afterwards.
        try {
            EngineFactory.getCurrentEngine().getEngineContext().setCurrentActivity(this);
            EngineFactory.getCurrentEngine().pushActivity(this);
        } catch (Exception e){
            finish();
        }

        super.onResume();
        Tracker.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tracker.getInstance().onPause(this);
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        postActivityFirstShowEventIfNeeded();
    }


    @Override
    protected void onDestroy() {
        Logger.d("onDestroy");
        // The engine is null-checked here, so destroying the activity after the engine is gone
        // only skips the activityFinish report.
        if (EngineFactory.getCurrentEngine() != null)
        EngineFactory.getCurrentEngine().activityFinish(this);

        if(mExitCommandReceiver != null) {
            unregisterReceiver(mExitCommandReceiver);
        }

        super.onDestroy();
    }

    public abstract void initWidget();

    // 显示进度条
    public void showProgress() {
        // mLoadingDialog is set in onCreate, so this and hideProgress may only be called after it.
        mLoadingDialog.show();
    }

    // 关闭进度条
    public void hideProgress() {
        mLoadingDialog.dismiss();
    }

    public void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showShortToast(int msgId) {
        showShortToast(getString(msgId));
    }

    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public void showLongToast(int msgId) {
        showLongToast(getString(msgId));
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    public interface ActivityListener {
        void onEvent(int eventType, Bundle args);
        void finishAllActivity();
    }


    public final ActivityListener getActivityListener() {
        // Without a current engine, each call builds a new DummyEngine on the application context,
        // so callers always get a non-null listener.
        return EngineFactory.getCurrentEngine() != null ? EngineFactory.getCurrentEngine() : new DummyEngine(
                getApplicationContext());
    }


    /**
     * 更新activity的状态
     */
    public void updateActivity(Bundle args) {
    }


    public void animFinish() {
        finish();
        this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
                R.anim.vf_sdk_tran_pre_out);
    }

    private class ExitCommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Expects args to hold "alertString" for the dialog text; OK opens VFSetPaymentPwdActivity
     * under REQUEST_PASSWORD, and cancel ends the flow.
     */
    public void setPayPassword(Bundle args) {
        String alertString = args.getString("alertString");
        VFShowDialog showDialog = new VFShowDialog(this);
        showDialog.setContent(alertString);
        showDialog.setOKText("设置密码");
        showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
            @Override
            public void onComplete(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(EngineActivity.this,
                        VFSetPaymentPwdActivity.class);
                startActivityForResult(intent, REQUEST_PASSWORD);
                overridePendingTransition(R.anim.vf_sdk_tran_next_in,
                        R.anim.vf_sdk_tran_next_out);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                // Marks the SDK as no longer running before closing this screen.
                VFPaySdk.running = false;
                dialog.dismiss();
                EngineActivity.this.finish();
            }
        });
        showDialog.show();
    }

    /**
     * The empty body means the transition calls in animFinish, setPayPassword and the subclasses
     * here reach this method and set no animation.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
    }


    private void postActivityFirstShowEventIfNeeded() {
        if(mFirstShow) {
            mFirstShow = false;
            // The subclass hook is asked only on the first show; later resumes never ask again.
            if(shouldPostActivityFirstShowEvent()) {
                postActivityFirstShowEvent();
            }
        }
    }


    private void postActivityFirstShowEvent() {
        // Sent through UI_Utils.postToUiThread with null args, not called inline from
        // onPostResume.
        UI_Utils.postToUiThread(new Runnable() {
            @Override
            public void run() {
                getActivityListener().onEvent(EVENT_ACTIVITY_FIRST_SHOW, null);
            }
        });
    }

    /**
     * Subclass should return the right value of this method,
     * which indicate a post of event EVENT_ACTIVITY_FIRST_SHOW is wanted or not.
     */
    protected boolean shouldPostActivityFirstShowEvent() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_PASSWORD, whatever its resultCode, shows the progress dialog and
        // sends the first-show event again.
        if (requestCode == REQUEST_PASSWORD) {
            showProgress();
            getActivityListener().onEvent(EVENT_ACTIVITY_FIRST_SHOW, null);
        }

    }

}

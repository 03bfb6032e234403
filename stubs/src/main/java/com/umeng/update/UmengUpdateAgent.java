// Stand-in for Umeng's app-update agent com.umeng.update.UmengUpdateAgent. There is no app store
// here: the latest version is a setting among the app's online parameters (MobclickAgent's settings
// file: update_version_code, update_version_name, update_log). A check compares it with the
// installed versionCode and reports UpdateStatus.Yes with that version when it is newer, else
// UpdateStatus.No (no setting means no update); posted to the main thread, to the listener set then.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    private static UmengUpdateListener sListener;
    private static boolean sUpdateOnlyWifi = true;
    private static boolean sUpdateAutoPopup = true;

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
        sUpdateOnlyWifi = updateOnlyWifi;
    }

    public static void setUpdateAutoPopup(boolean updateAutoPopup) {
        sUpdateAutoPopup = updateAutoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void update(Context context) {
        final UpdateResponse latest = latest(context);
        Log.d(TAG, "update check (only wifi " + sUpdateOnlyWifi + ", auto popup " + sUpdateAutoPopup + "): "
                + (latest == null ? "no update" : "version " + latest.version));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = sListener;
                if (listener != null) {
                    listener.onUpdateReturned(latest == null ? UpdateStatus.No : UpdateStatus.Yes, latest);
                }
            }
        });
    }

    /** The version the settings name when its code is above the installed versionCode, else null. */
    private static UpdateResponse latest(Context context) {
        String code = MobclickAgent.getConfigParams(context, "update_version_code").trim();
        if (code.isEmpty()) {
            return null;
        }
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (Integer.parseInt(code) <= installed) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            Log.w(TAG, "update check: " + e);
            return null;
        }
        UpdateResponse response = new UpdateResponse();
        response.hasUpdate = true;
        response.version = MobclickAgent.getConfigParams(context, "update_version_name");
        response.updateLog = MobclickAgent.getConfigParams(context, "update_log");
        return response;
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        if (updateInfo == null || !updateInfo.hasUpdate) {
            Log.d(TAG, "showUpdateDialog: no update");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(updateInfo.version)
                .setMessage(updateInfo.updateLog)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

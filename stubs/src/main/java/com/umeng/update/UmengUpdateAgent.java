// Stand-in for Umeng's app-update agent com.umeng.update.UmengUpdateAgent. There is no app store
// here: every check reports UpdateStatus.No (posted to the main thread, to the listener set at
// that time), so no update dialog is shown.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
        Log.d(TAG, "update check (only wifi " + sUpdateOnlyWifi + ", auto popup " + sUpdateAutoPopup + "): no update");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = sListener;
                if (listener != null) {
                    listener.onUpdateReturned(UpdateStatus.No, null);
                }
            }
        });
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

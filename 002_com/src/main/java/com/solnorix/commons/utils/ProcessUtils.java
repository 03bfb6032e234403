/*
 * Finds the current process's name by matching its pid against ActivityManager's running process
 * list. The process counts as the main one when that name equals the package name.
 */
package com.solnorix.commons.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {

    /**
     * @return whether the process is main process
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getCurrentProcessName(context);
        // A null processName gives false, and so does a secondary process named like "pkg:remote",
        // because it differs from the package name.
        return packageName.equals(processName);
    }

    /**
     * @return current process name
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : am.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == pid) {
                processName = runningAppProcessInfo.processName;
                break;
            }
        }
        // Stays null when no running entry had this pid.
        return processName;
    }
}

// Stand-in for Umeng's com.umeng.update.UpdateStatus: the status UmengUpdateListener hears.
package com.umeng.update;

public class UpdateStatus {
    public static final int Yes = 0;
    public static final int No = 1;
}

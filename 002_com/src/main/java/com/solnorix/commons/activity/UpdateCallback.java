/*
 * Handles the result of an Umeng update check for a BaseActivity. When an update exists, it shows
 * the update dialog over that activity; otherwise it shows a short toast for the no-update,
 * no-wifi and timeout cases. Any other status code does nothing.
 */
package com.solnorix.commons.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.solnorix.commons.app.BelteTiaApplication;

class UpdateCallback implements UmengUpdateListener
{
    /**
     * Owning activity, used only as the host window for the update dialog.
     */
    final BaseActivity activity;
    
    UpdateCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
    {
        switch (updateStatus)
        {
        case 0: // has update
            Log.i("--->", "callback result");
            UmengUpdateAgent.showUpdateDialog(this.activity, updateInfo);
            break;
        case 1: // has no update
            // Toasts use the application context, so they do not depend on the activity still
            // being alive.
            Toast.makeText(BelteTiaApplication.getAppContext(), "没有更新", Toast.LENGTH_SHORT).show();
            break;
        case 2: // none wifi
            Toast.makeText(BelteTiaApplication.getAppContext(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
            break;
        case 3: // time out
            Toast.makeText(BelteTiaApplication.getAppContext(), "超时", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}

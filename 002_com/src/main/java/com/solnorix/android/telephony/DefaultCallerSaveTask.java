/*
 * Saves a chosen default caller number on the server; on success it caches the number, shows a
 * toast, closes the settings screen and resumes any pending call request.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.android.request.task.UpdateVoipMobileTask;
import com.solnorix.commons.data.UserCache;

class DefaultCallerSaveTask extends UpdateVoipMobileTask {

    final DefaultCallerItemClickListener owner;
    final String number;

    DefaultCallerSaveTask(DefaultCallerItemClickListener owner, Activity activity, String number) {
        super(activity);
        this.owner = owner;
        this.number = number;
    }

    protected void onDefaultSaved(Void request) {
        super.onSucceed(request);
        // 设置默认号码(本地)
        UserCache.setDefaultCaller(number);
        // 提示已选中
        Toast.makeText(owner.activity, "您选择的默认拨打电话为：" + number, Toast.LENGTH_LONG).show();
        // 继续拨打电话请求
        owner.activity.finish();
        // Skipped when no request is pending; a SingleNetCallRequest now finds the cached default
        // and places the call instead of reopening this screen.
        if (owner.activity.request != null) {
            owner.activity.request.makeCall(owner.activity);
        }
    }

    @Override
    protected void onSucceed(Void o) {
        onDefaultSaved(o);
    }
}

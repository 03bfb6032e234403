/*
 * Runs after the seller's store is updated. It shows a saved toast, caches the new mobile number,
 * and returns the store detail to the calling screen.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.android.request.task.UpdateSellerTask;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

class SaveStoreTask extends UpdateSellerTask {

    final EditStoreActivity editStoreActivity;

    SaveStoreTask(EditStoreActivity editStoreActivity, Activity activity) {
        super(activity);
        this.editStoreActivity = editStoreActivity;
    }

    protected void handleSaved(Void result) {
        // The parent's success handling runs before any screen updates.
        super.onSucceed(result);

        editStoreActivity.showToast(R.string.saved);

        // 更新本地缓存
        UserCache.setMobile(editStoreActivity.storeDetail.getMobile());

        // 通知上级页面更新信息
        final Intent resultIntent = new Intent();
        // The caller reads the store under "param_store_info".
        resultIntent.putExtra("param_store_info", editStoreActivity.storeDetail);
        // setResult has to come before finish, or the caller would not receive the result.
        editStoreActivity.setResult(Activity.RESULT_OK, resultIntent);

        // 退出页面
        editStoreActivity.finish();
    }

    @Override
    protected void onSucceed(Void result) {
        handleSaved(result);
    }

}

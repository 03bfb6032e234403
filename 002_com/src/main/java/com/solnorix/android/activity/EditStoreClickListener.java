/*
 * Opens the store editing screen with the loaded store detail attached under "param_store_info".
 * It uses request code 2, which differs from the code 1 used by the promotion click listener.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * 编辑按钮点击监听
 */
class EditStoreClickListener implements View.OnClickListener {

    final MyStoreDetailActivity activity;

    EditStoreClickListener(MyStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditStoreActivity.class);
        intent.putExtra("param_store_info", activity.storeDetail);
        activity.startActivityForResult(intent, 2);
    }
}

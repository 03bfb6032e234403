/*
 * Opens the promotion screen with request code 1 and passes the store detail's promotion list
 * under "param_promotions". The cast to Serializable fails at runtime if the list's class is not
 * serializable.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 优惠信息按钮点击事件
 */
class PromotionClickListener implements View.OnClickListener {

    final MyStoreDetailActivity activity;

    PromotionClickListener(MyStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PromotionActivity.class);
        intent.putExtra("param_promotions",
                (Serializable) activity.storeDetail.getListPromotion());
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Loads the merchant profile for the home screen and shows its page-view count and communication
 * cost. It also saves the profile and caches the mobile number. Errors are ignored, so on failure
 * both text views keep whatever they showed before.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.MerchantProfileTask;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.merchant.R;

import org.apache.commons.lang.StringUtils;

class HomeInfoTask extends MerchantProfileTask {

    final HomeActivity homeActivity;

    HomeInfoTask(HomeActivity homeActivity, Activity activity) {
        super(activity);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onError(ErrorCode errorCode) {
        // ignore
    }

    /**
     * A null result leaves the views and caches untouched.
     */
    protected void showHomeInfo(MerchanInfo merchanInfo) {
        if (merchanInfo != null) {
            homeActivity.pageViewedText.setText(String.format(homeActivity.getString(R.string
                    .page_view_number),merchanInfo.getMyStroreViewCount()));
            // The VoIP amount is first formatted to two decimals, so 3.5 becomes "3.50", and is
            // then placed into the voip_amount template.
            homeActivity.communicationCostsText.setText(String.format(homeActivity.getString(R.string
                    .voip_amount), String.format("%.2f",merchanInfo.getVoipAmount())));

            // The text views are made visible only after their text is filled in.
            homeActivity.pageViewedText.setVisibility(View.VISIBLE);
            homeActivity.communicationCostsText.setVisibility(View.VISIBLE);

            // 保存数据
            MerchantInfoStore.saveMerchantInfo(merchanInfo);

            String tel = merchanInfo.getMobile();
            // An empty or null mobile number leaves the cached number as it was.
            if (!StringUtils.isEmpty(tel)) {
                UserCache.setMobile(tel);
            }
        }
    }

    @Override
    protected void onSucceed(MerchanInfo result) {
        showHomeInfo(result);
    }

}

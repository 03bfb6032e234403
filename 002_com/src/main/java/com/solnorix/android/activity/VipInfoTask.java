/*
 * Loads the merchant profile for the VIP service screen, fills in the membership start date, end
 * date and amount, and saves the profile. Errors are ignored, so on failure the fields keep their
 * previous text.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.MerchantProfileTask;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.merchant.R;

class VipInfoTask extends MerchantProfileTask {

    final VipServiceActivity vipServiceActivity;

    VipInfoTask(VipServiceActivity vipServiceActivity, Activity activity) {
        super(activity);
        this.vipServiceActivity = vipServiceActivity;
    }

    protected void showVipInfo(MerchanInfo merchanInfo) {
        // A null result leaves the fields and the stored profile untouched.
        if (merchanInfo != null) {
            vipServiceActivity.tvChargeDate.setText(merchanInfo.getMemberShipStartTime());
            vipServiceActivity.tvValidDate.setText(
                merchanInfo.getMemberShipEndTime());
            // The amount is passed as a format argument to the charge_money_with_unit resource,
            // which adds the unit.
            vipServiceActivity.tvChargeMoney.setText(
                vipServiceActivity.getString(R.string.charge_money_with_unit, merchanInfo.getMemberShipAmount()));

            // 保存数据
            MerchantInfoStore.saveMerchantInfo(merchanInfo);
        }
    }

    @Override
    protected void onError(ErrorCode errorCode) {
        // ignore
    }

    @Override
    protected void onSucceed(MerchanInfo result) {
        // The cast repeats the parameter's declared type and does nothing.
        showVipInfo((MerchanInfo) result);
    }

}

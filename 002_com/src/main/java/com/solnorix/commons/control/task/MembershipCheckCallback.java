/*
 * Handles merchant info returned by a VIP check. It saves the info, then opens the main screen if
 * the membership end time is later than now, or the login screen otherwise. No progress dialog is
 * shown.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.utils.DateUtils2;

import java.util.Date;

/**
 * 货主会员判断回调
 *
 */
public class MembershipCheckCallback extends VipCheckTask {
    final LoginNavigator loginNavigator;

    /**
     * 构造函数
     *
     * @param loginNavigator
     * @param activity
     */
    public MembershipCheckCallback(LoginNavigator loginNavigator, Activity activity) {
        super(activity);
        this.loginNavigator = loginNavigator;
    }

    @Override
    protected void onSucceed(MerchanInfo response) {
        handleMerchantInfo((MerchanInfo) response);
    }

    /**
     * 处理货主信息
     *
     * @param info
     */
    @Override
    protected void handleMerchantInfo(MerchanInfo info) {
        saveMerchantInfo(info);
        boolean isVip = false;
        String dateFmt = "yyyy-MM-dd";
        // Both start and end times must be non-empty, though only the end time is compared with
        // the current time.
        if (!TextUtils.isEmpty(info.getMemberShipStartTime()) &&
                !TextUtils.isEmpty(info.getMemberShipEndTime())) {
            // A parse failure leaves isVip false, which sends the user to login.
            try {
                Date endTime = DateUtils2.parseDate(info.getMemberShipEndTime(), dateFmt);
                isVip = endTime.getTime() > System.currentTimeMillis();
            } catch (Exception ignore) {
            }
        }
        if (isVip) {
            goToMain();
        } else {
            loginNavigator.goLoginActivity();
        }
    }

    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }
}

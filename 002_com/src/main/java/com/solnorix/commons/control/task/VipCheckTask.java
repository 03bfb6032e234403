/*
 * Fetches the merchant profile like its parent, then stores it and checks the membership end date.
 * An end date later than now leads to the home Activity; anything else, including a missing or
 * unparsable date, shows a renewal dialog. It shows a progress dialog and ignores business errors.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.dialog.DialogFactory;
import com.solnorix.dialog.model.DialogContent;
import com.solnorix.dialog.model.DialogLevel;

/**
 * <p>该类主要是在获取商户信息的基础上，验证商户费用是否过期，
 * 若过期提示续费</p>
 * <p>使用例子请参照作为基类的{@link MerchantProfileTask}内注释</p>
 *
 * @see MerchantProfileTask
 */
public class VipCheckTask extends MerchantProfileTask {

    public VipCheckTask(Activity activity) {
        super(activity);
    }

    public void goToMain() {
        // Starts the home Activity and finishes the current one; does nothing without a live
        // Activity.
        if (mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(mActivity,
                    ((BelteTiaApplication) mActivity.getApplication()).getHomeActivityClass());
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    protected void handleMerchantInfo(MerchanInfo merchanInfo) {
        saveMerchantInfo(merchanInfo);
        // 从商户信息中获取商户使用期限的情况
        boolean isDue = false;
        String memberShipStartTime = merchanInfo.getMemberShipStartTime();
        String memberShipEndTime = merchanInfo.getMemberShipEndTime();
        // Both dates must be non-empty, though only the end date is parsed; a parse failure is
        // swallowed and leaves isDue false.
        if (!TextUtils.isEmpty(memberShipStartTime) && !TextUtils.isEmpty(memberShipEndTime)) {
            try {
                long time = DateUtils2.parseDate(memberShipEndTime, "yyyy-MM-dd").getTime();
                // isDue is true while the membership is still running, that is, while the end date
                // lies in the future.
                isDue = time > System.currentTimeMillis();
            } catch (Exception e) {
            }
        }
        // With no Activity, an expired or undetermined membership leads to nothing at all.
        if (isDue) {
            goToMain();
        } else if (mActivity != null) {
            // 会员已到期或期限无法确定时提示续费
            Resources r = mActivity.getResources();
            DialogContent content = new DialogContent(
                    r.getString(StringRes.vip_die_tip_title),
                    r.getString(StringRes.vip_die_tip_content),
                    DialogLevel.ALERT,
                    r.getString(StringRes.vip_get_it)
            );
            DialogFactory.createSingleButtonDialog(
                    mActivity,
                    content,
                    new VipDialogListener(this)).show();
        }
    }

    /**
     * Empty override, so business errors reach neither the registered exception handlers nor the
     * listener.
     */
    @Override
    protected void onError(ErrorCode error) {

    }

    /**
     * Re-enables the progress dialog that MerchantProfileTask turns off.
     */
    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }

    /**
     * 保存商户信息
     */
    public void saveMerchantInfo(MerchanInfo merchanInfo) {
        SharedPreferences preferences = BelteTiaApplication.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as JSON under the key "MerchanInfo"; commit writes synchronously and its result is
        // ignored.
        editor.putString("MerchanInfo", JSON.toJSONString(merchanInfo));
        editor.commit();
    }

    /**
     * Replaces the base behavior, so the TaskListener's onResult is never called for this task;
     * merchanInfo must be non-null because its getters are called directly.
     */
    @Override
    protected void onSucceed(MerchanInfo data) {
        handleMerchantInfo(data);
    }
}

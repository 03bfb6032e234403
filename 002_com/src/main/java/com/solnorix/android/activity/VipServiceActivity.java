/*
 * Membership service screen. onInit shows the stored merchant's membership start and end dates and
 * the charged amount. When nothing is stored, it starts a VipInfoTask with empty parameters
 * instead. The title bar's right button, labelled with the buy text, records an analytics event
 * and then shows a single-button alert dialog whose tip text ends in orange.
 */
package com.solnorix.android.activity;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.style.TextStyleSpan;
import com.solnorix.commons.utils.SpanUtils;
import com.solnorix.dialog.DialogFactory;
import com.solnorix.dialog.model.DialogContent;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.merchant.R;

import java.util.HashMap;

@SuppressWarnings("all")
public class VipServiceActivity extends BaseActivity {
    TextView tvValidDate;
    TextView tvChargeDate;
    TextView tvChargeMoney;

    @Override
    protected int getTitleResId() {
        return R.string.str_vip_service;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_vip_service;
    }

    /**
     * Runs only when MerchantInfoStore has no merchant. The task gets this activity both as its
     * owner and as its context.
     */
    private void loadMerchantInfo() {
        VipInfoTask infoTask = new VipInfoTask(this, this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        RequestParams2 requestParams2 = new RequestParams2(params);

        infoTask.execute(requestParams2);
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnText(getString(R.string.buy));
        titleBar.setRightBtnBackground(getResources().getDrawable(R.drawable.wb_btn));

        tvValidDate = (TextView) findViewById(R.id.tv_valid_date);
        tvChargeDate = (TextView) findViewById(R.id.tv_charge_date);
        tvChargeMoney = (TextView) findViewById(R.id.tv_charge_money);

        MerchanInfo merchant = MerchantInfoStore.loadMerchantInfo();
        if (merchant != null) {
            tvChargeDate.setText(merchant.getMemberShipStartTime());
            tvValidDate.setText(merchant.getMemberShipEndTime());
            // The amount goes through charge_money_with_unit, so the unit comes from the string
            // resource.
            String money = getString(R.string.charge_money_with_unit, merchant.getMemberShipAmount());
            tvChargeMoney.setText(money);
        } else {
            loadMerchantInfo();
        }
    }

    public void showBuyVipDialog() {
        TextStyleSpan.Builder builder = new TextStyleSpan.Builder(this);
        builder.setColorRes(R.color.orange);

        // The orange span covers the last 13 characters of vip_service_tip. For a 40-character
        // string it runs from index 27 to 40, so the string needs at least 13 characters for the
        // start to be non-negative.
        SpannableString spannableString = SpanUtils.applySpan(builder.build(),
                getString(R.string.vip_service_tip),
                getString(R.string.vip_service_tip).length() - 13, getString(R.string
                        .vip_service_tip).length());

        DialogFactory.createSingleButtonDialog(this,
                new DialogContent(
                getString(R.string.buy_vip),
                spannableString,
                DialogLevel.ALERT, getString(R.string.get_it)),
                new DismissDialogListener(this)).show();
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // The event is tracked after the parent click handling and before the dialog opens.
        Tracker2.getInstance().trackEvent("user_center",
                "member_service_buy");
        showBuyVipDialog();
    }
}

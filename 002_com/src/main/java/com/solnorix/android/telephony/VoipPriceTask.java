/*
 * Fetches the unit price for network calls and shows it in the callee screen's tip view, or a
 * free-call text when the price is zero or less.
 */
package com.solnorix.android.telephony;

import android.app.Activity;

import com.solnorix.android.request.task.UnitPriceTask;
import com.solnorix.merchant.R;

class VoipPriceTask extends UnitPriceTask {

    final ChooseCalledActivity activity;

    VoipPriceTask(ChooseCalledActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    protected void showPrice(String unitPrice) {
        super.onSucceed(unitPrice);
        // The string must parse as a number or parseDouble throws; "0.10" fills the voip_price
        // format, while "0" shows voip_price_free.
        if (Double.parseDouble(unitPrice) > 0) {
            activity.tipView.setText(String.format(activity.getString(R.string.voip_price), unitPrice));
        } else {
            activity.tipView.setText(R.string.voip_price_free);
        }
    }

    @Override
    protected void onSucceed(String o) {
        showPrice(o);
    }
}

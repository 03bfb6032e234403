/*
 * Receives the bill summary from OrderSumTask and, when one arrives, stores it on the owning
 * BillInfoView and displays it.
 */
package com.solnorix.android.view;

import android.app.Activity;

import com.solnorix.android.bean.BillInfo;
import com.solnorix.android.request.task.OrderSumTask;

class BillInfoCallback extends OrderSumTask {

    final BillInfoView view;

    BillInfoCallback(BillInfoView billInfoView, Activity activity) {
        super(activity);
        this.view = billInfoView;
    }

    protected void handleBillInfo(BillInfo result) {
        // The base success handling runs first. A null result leaves the stored total and the
        // shown summary unchanged.
        super.onSucceed(result);
        if (result != null) {
            view.billTotal = result;
            view.showSummary(result);
        }
    }

    @Override
    protected void onSucceed(BillInfo result) {
        handleBillInfo(result);
    }
}

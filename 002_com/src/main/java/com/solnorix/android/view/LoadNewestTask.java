/*
 * Timer task that, on each run, asks the BillInfoView to load its newest orders, passing the
 * view's needsInitialLoad flag as the first argument.
 */
package com.solnorix.android.view;

import java.util.TimerTask;

class LoadNewestTask extends TimerTask {

    final BillInfoView view;

    LoadNewestTask(BillInfoView billInfoView) {
        this.view = billInfoView;
    }

    @Override
    public void run() {
        view.loadData(view.needsInitialLoad, BillInfoView.LoadingMode.LOAD_NEWEST);
    }
}

/*
 * Base FragmentActivity that offers short-toast helpers for a string resource or plain text. It
 * reports each start and stop to ApplicationStateMonitor after the framework callback has run.
 */
package com.solnorix.commons.manager;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;

/**
 * 基础操作类Activity。该类中的函数对Activity的各种
 * 操作进行包装，使其更容易被使用。
 */
@Instrumented
public abstract class BaseUtilsActivity extends FragmentActivity implements TraceFieldInterface {

    /**
     * resId must name a string resource, otherwise Toast.makeText throws
     * Resources.NotFoundException.
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart, and onStop reports stops the same way, so each start report
        // pairs with a stop report.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}

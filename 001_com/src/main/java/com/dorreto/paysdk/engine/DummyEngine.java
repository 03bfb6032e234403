/*
 * An engine with no tasks whose only active behaviour is closing the SDK screens. Both onEvent and
 * finishAllActivity send an "EA_EXIT" broadcast through the Context given at construction and set
 * VFPaySdk.running to false; the other hooks do nothing.
 */
package com.dorreto.paysdk.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.task.AbstractTask;

public class DummyEngine extends Engine {

    private Context mContext;

    public DummyEngine(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected void initEngineDelegete(final EngineContext engineCtx) {
    }

    @Override
    protected void preTaskFinished(final AbstractTask task) {
    }

    @Override
    protected void onFail(final AbstractTask task) {
    }

    @Override
    protected void onSucceed() {
    }

    @Override
    protected VFSDKResultModel getNotifiyResult(final AbstractTask task) {
        // Any result handed to the pay listener through notifyCaller is therefore null.
        return null;
    }

    @Override
    public void onEvent(final int eventCode, final Bundle eventArgs) {
        // Every event code and bundle is handled the same way, and nothing is forwarded to a task.
        Intent intent = new Intent();
        intent.setAction("EA_EXIT");
        mContext.sendBroadcast(intent);
        VFPaySdk.running = false;
    }

    @Override
    public void finishAllActivity() {
        Intent intent = new Intent();
        intent.setAction("EA_EXIT");
        mContext.sendBroadcast(intent);
        VFPaySdk.running = false;
    }

}

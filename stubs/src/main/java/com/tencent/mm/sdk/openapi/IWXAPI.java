// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.IWXAPI: the app's handle on the
// WeChat app (made by WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Reads a WeChat result from the intent and hands it to the handler; false if it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    /** The API level of the installed WeChat app; 0 when there is none. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}

// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelbase.BaseResp: the WeChat app's answer,
// delivered to IWXAPIEventHandler.onResp. errCode 0 is success, -1 a failure, -2 cancelled by
// the user, -3 not sent.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}

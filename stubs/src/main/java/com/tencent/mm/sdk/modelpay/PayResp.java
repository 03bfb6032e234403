// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelpay.PayResp: the WeChat app's answer
// to a PayReq, as IWXAPI.handleIntent reads it from the intent that brings it.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}

// Stand-in for the BrineTec pay plug-in's callback com.brinetec.android.plugin.BrinetecPluginPayCallBack
// (outside payment code, called by the pay SDK).
package com.brinetec.android.plugin;

public interface BrinetecPluginPayCallBack {

    /**
     * @param resultJson {"respCode":..., "respDesc":...}
     * @param errorCode  null when the plug-in ran, else its error code
     * @param errorMsg   text of errorCode
     */
    void callBack(String resultJson, String errorCode, String errorMsg);
}

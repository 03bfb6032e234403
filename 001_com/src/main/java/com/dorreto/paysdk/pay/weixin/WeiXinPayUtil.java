/*
 * Looks up the WeiXin SDK app ID for the running package and server environment, then lazily
 * creates and registers one shared IWXAPI. The availability check and the payment call both reuse
 * that API. Each public entry point calls init first, so the ID lookup and the API registration
 * happen on the first call only and stay fixed for the rest of the process. The server environment
 * comes from ServerEnvProvider, which must be registered before that first call.
 */
package com.dorreto.paysdk.pay.weixin;

import android.content.Context;
import android.util.Pair;

import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.paysdk.provider.ServerEnvProvider.ServerEnv;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dorreto.ofa.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPayUtil {

    private static final String TAG = "WeiXinPayUtil";

    /**
     * Keyed by (package name, server env). android.util.Pair compares both members by equality, so
     * the freshly built Pair in initWeiXinAppId finds these entries. Only PRO and DEV entries
     * exist, so under TEST every lookup misses.
     */
    private static Map<Pair<String, ServerEnv>, String> sWeiXinAppIdMap = new HashMap<Pair<String, ServerEnv>, String>(5);

    static {
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.beltetia.client", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_1");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.beltetia.client", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_1");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.solnorix", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_2");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.solnorix", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_3");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_4");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_4");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik.common", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_5");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik.common", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_5");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik.tablet.landscape", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_1");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.ellevik.tablet.landscape", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_1");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.hcb.parking", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_6");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.hcb.parking", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_6");

        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.hcb.driver", ServerEnvProvider.ServerEnv.PRO), "YOUR_WEIXIN_APP_ID_7");
        sWeiXinAppIdMap.put(new Pair<String, ServerEnv>("com.hcb.driver", ServerEnvProvider.ServerEnv.DEV), "YOUR_WEIXIN_APP_ID_7");

    }

    /**
     * Passes the application context to init, so the API is created with a context that is not
     * tied to any activity. Returns the cached ID, which is an empty string when no map entry
     * matched.
     */
    public static String getWeiXinAppId(Context context) {
        init(context.getApplicationContext());
        return sWeiXinAppId;
    }

    private static String sWeiXinAppId;
    private static IWXAPI sIwxApi;

    /**
     * The null check on sIwxApi makes this a one-time setup. The app ID must be resolved before
     * createWXAPI and registerApp, since both take it. Later calls do nothing, even with another
     * context or a changed env.
     */
    public static void init(Context context) {
        if (sIwxApi == null) {
            initWeiXinAppId(context);
            sIwxApi = WXAPIFactory.createWXAPI(context, sWeiXinAppId, false);
            sIwxApi.registerApp(sWeiXinAppId);
        }
    }

    /**
     * A miss is logged as an error and leaves the ID as an empty string instead of null. Setup
     * then continues with that value.
     */
    private static void initWeiXinAppId(Context context) {
        String packageName = context.getPackageName();
        ServerEnv env = ServerEnvProvider.getInstance().getServerEnv();
        sWeiXinAppId = sWeiXinAppIdMap.get(new Pair<String, ServerEnv>(packageName, env));
        if (sWeiXinAppId == null) {
            Logger.e(TAG, "initWeiXinAppId, not found package name: " + packageName + ", env: " + env);
            sWeiXinAppId = "";
        } else {
            Logger.d(TAG, "initWeiXinAppId, found package name: " + packageName + ", env: " + env + ", appId: " + sWeiXinAppId);
        }
    }

    /**
     * True only when the WeiXin app is installed and reports a supported API level at or above the
     * constant below. init runs first, so sIwxApi is not null here.
     */
    public static boolean isWXEnable(Context context) {
        init(context);
        return sIwxApi.isWXAppInstalled() && (sIwxApi.getWXAppSupportAPI() >= 0x22000001);
    }

    /**
     * Copies the server's prepay fields into a PayReq under the registered app ID and sends it.
     * Each getString throws JSONException if its key is missing, and that happens before sendReq,
     * so an incomplete request is not sent. The keys are lowercase, e.g. "prepayid" fills
     * prepayId.
     */
    public static void sendTencentPay(JSONObject json, Context context) throws JSONException {
        init(context);
        PayReq request = new PayReq();
        request.appId = sWeiXinAppId;
        request.partnerId = json.getString("partnerid");
        request.prepayId = json.getString("prepayid");
        request.nonceStr = json.getString("noncestr");
        request.timeStamp = json.getString("timestamp");
        request.packageValue = json.getString("package");
        request.sign = json.getString("sign");
        sIwxApi.sendReq(request);
    }
}

/*
 * Decides per instance whether login uses RSA from an online config parameter, and keeps the
 * locally stored credential in step when that switch flips. The lazily built singleton reads the
 * setting in its constructor, so reset() must precede getInstance() to re-read it. When RSA is on,
 * addDeviceParams adds package, version and signature details to a request parameter map.
 */
package com.solnorix.commons.data;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.utils.AppUtils;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.RsaUtils;
import com.solnorix.commons.utils.SignatureUtils;
import com.solnorix.commons.utils.TextCleaner;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LoginConfig {

    private static LoginConfig instance = null;

    private boolean rsaEnabled = false;

    private LoginConfig() {
        applyRsaSetting(ContextHolder.getContext());
    }

    public static LoginConfig getInstance() {
        if (instance == null) {
            instance = new LoginConfig();
        }
        return instance;
    }

    /**
     * 获取加密参数
     *
     * @param param     需要加密的参数
     * @param publicKey 公钥
     * @return 加密后的参数
     */
    public static String encryptParam(String param, String publicKey) {
        try {
            String encryptedParam = null;
            if (!StringUtils.isEmpty(param) && !StringUtils.isEmpty(publicKey)) {
                encryptedParam = URLEncoder.encode(TextCleaner.clean(RsaUtils.encryptWithRsa(param, publicKey)), "UTF-8");
            }
            return encryptedParam;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void applyRsaSetting(Context context) {
        // A null context skips everything, so rsaEnabled stays false.
        if (context != null) {
            //开关是否改变
            String strOnlineEnableRsaData = MobclickAgent.getConfigParams(context, "isEnableRsa");
            boolean isLocalUsedRSA = PreferenceStore.getBooleanPref("isEnableRsa", false);
            LogUtils.info("LoginHandler", "init onlineData=" + strOnlineEnableRsaData + ",isLocalUsedRSA=" + isLocalUsedRSA);
            boolean onlineEnableRsa = false;
            // Only the exact value "1" enables RSA; a missing or any other value leaves it off.
            if (!StringUtils.isEmpty(strOnlineEnableRsaData) && "1".equals(strOnlineEnableRsaData)) {
                //友盟配置是开启
                onlineEnableRsa = true;
            }


            // The credential is migrated only when the online switch differs from the stored one:
            // turning off discards it, turning on re-saves it encrypted, and persisting the new
            // value afterwards makes this run once per change.
            if (onlineEnableRsa != isLocalUsedRSA) {
                if (isLocalUsedRSA) {
                    //友盟配置是关闭，存储的状态是开启的
                    SavedCredential.getInstance().update(null);
                } else {
                    //友盟配置是开启，存储的状态是关闭的
                    String credential = SavedCredential.getInstance().getSaved();
                    if (!StringUtils.isEmpty(credential)) {
                        SavedCredential.getInstance().update(encryptParam(credential,
                                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKBAshUy3g7pqU45nNW/fWtlMKfbWGZnCfTiGXt7WES6OJYbTNv1BPZUqksH12PVM+5kBoeyu2Ma5Jg3ZJgCOVECAwEAAQ=="));
                    }
                }
                //更新本地开关设置
                PreferenceStore.putBooleanPref("isEnableRsa", onlineEnableRsa);
            }
            rsaEnabled = onlineEnableRsa;
        }
    }

    public static void reset() {
        instance = null;
    }

    public void addDeviceParams(Context context, Map<String, Object> params) {
        if (params != null && context != null) {
            // With RSA off the map is left unchanged.
            if (rsaEnabled) {
                params.put("androidPackageName", context.getPackageName());
                params.put("androidVersionCode", AppUtils.getVersionCode(context));
                params.put("androidVersionName", AppUtils.getVersionName(context));
                String[] digests = SignatureUtils.getSignatureHashes(context);
                if (digests != null && digests.length >= 1) {
                    // 只取第 24 个字符之后的部分
                    String digest = digests[0].substring(24);
                    params.put("androidKeystore", digest);
                }
            }
        }
    }

    public boolean isRsaEnabled() {
        return rsaEnabled;
    }

    public String getLoginPath() {
        if (rsaEnabled) {
        }
        return "/common/login.do";
    }
}

/*
 * Loads, caches and persists the DES key configuration that the host-specific encryptors and
 * decryptors read. init decrypts the server string with the device key from DESUtils.getKey, parse
 * fills the shared DESKeyInfo, and only a successful parse persists the input to SharedPreferences
 * under a second device-key layer. Each getter first calls reinitializeIfNeeded, which replays the
 * stored copy through init while no parse has succeeded.
 */
package com.solnorix.commons.encypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DESKeyInfoManager {
    private static final String TAG = "DESKeyInfoManager";
    private static final String PRFS_NAME_DES_KEY_INFO = "prfs_des_key_info";
    private static final String PRFS_KEY_DES_KEY_INFO = "key_des_key_info";
    private static final String JSON_KEY_TOKEN_OF_NO_SID = "TOKEN_OF_NO_SID";
    private static final String JSON_KEY_TOKEN_OF_NO_SESSION = "TOKEN_OF_NO_SESSION";
    private static final String JSON_KEY_DOWNLOAD_HOSTS_KEY = "DOWNLOAD_HOSTS_KEY";
    private static final String JSON_KEY_PUBLIC_KEY = "PUBLIC_KEY";
    private static final String JSON_KEY_SSO_PUBLIC_KEY = "SSO_PUBLIC_KEY";
    private static final String JSON_KEY_SSO_TOKEN_OF_NO_SESSION = "SSO_TOKEN_OF_NO_SESSION";
    private static final String JSON_KEY_SSO_SID_OF_NO_SESSION = "SSO_SID_OF_NO_SESSION";
    private static final String JSON_KEY_UOMS_PUBLIC_KEY = "UOMS_PUBLIC_KEY";
    private static final String JSON_KEY_UOMS_TOKEN_OF_NO_SESSION = "UOMS_TOKEN_OF_NO_SESSION";
    private static final String JSON_KEY_UOMS_SID_OF_NO_SESSION = "UOMS_SID_OF_NO_SESSION";

    private static final DESKeyInfoManager INSTANCE = new DESKeyInfoManager();
    private static final DESKeyInfo INFO = new DESKeyInfo();
    /**
     * True only after a parse has fully succeeded; while false, each getter first tries to reload
     * the stored copy.
     */
    private boolean mIsInited = false;

    private DESKeyInfoManager() {

    }

    public static DESKeyInfoManager getInstance() {
        return INSTANCE;
    }

    public void init(final String data) {
        // Null or empty input returns at once and leaves both the flag and the held values as they
        // were.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            LogUtils.debug(TAG, "Encrypted config info-->" + data);
            // The incoming data is itself ciphertext under the device key; if decryption throws,
            // the catch leaves the flag untouched.
            String json = DESUtils.doDecrypt(data, DESUtils.getKey(ContextHolder.getContext()));
            // Clearing the flag lets the check after parse see whether this parse succeeded; on
            // failure the earlier value is put back so a good earlier load still counts.
            boolean wasInited = mIsInited;
            mIsInited = false;
            parse(json);
            // The copy kept is the encrypted input, not the decrypted JSON.
            if (mIsInited) {
                // 将配置数据保存到本地待用
                storeKeyInfo(data);
            } else {
                mIsInited = wasInited;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异常情况下强制初始化数据。
     */
    private void reinitialize() {
        // getKeyInfoFromLocal returns null when nothing is stored or decryption fails, so init
        // returns at once and the flag stays false, letting the next getter try again.
        init(getKeyInfoFromLocal());
    }

    private void reinitializeIfNeeded() {
        if (!mIsInited) {
            reinitialize();
        }
    }

    public String getPublicKey() {
        reinitializeIfNeeded();
        return INFO.publicKey;
    }

    public String getSSOPublicKey() {
        reinitializeIfNeeded();
        return INFO.ssoPublicKey;
    }

    public String getUOMSPublicKey() {
        reinitializeIfNeeded();
        return INFO.uomsPublicKey;
    }

    public String getDownloadHostsKey() {
        reinitializeIfNeeded();
        return INFO.downloadHostsKey;
    }

    public String getNoSessionToken() {
        reinitializeIfNeeded();
        return INFO.tokenOfNoSession;
    }

    public String getSSONoSessionToken() {
        reinitializeIfNeeded();
        return INFO.ssoTokenOfNoSession;
    }

    public String getUOMSNoSessionToken() {
        reinitializeIfNeeded();
        return INFO.uomsTokenOfNoSession;
    }

    /**
     * Gives -1 when nothing has loaded or the config has no TOKEN_OF_NO_SID value.
     */
    public int getNoSessionId() {
        reinitializeIfNeeded();
        return INFO.sidOfNoSession;
    }

    public int getSSONoSessionId() {
        reinitializeIfNeeded();
        return INFO.ssoSidOfNoSession;
    }

    public int getUOMSNoSessionId() {
        reinitializeIfNeeded();
        return INFO.uomsSidOfNoSession;
    }

    private void parse(final String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Only this call can throw JSONException, since the opt reads return defaults;
            // malformed text therefore leaves every field and the flag unchanged.
            JSONObject object = JSONObjectInstrumentation.init(json);
            // The default no-session ID is read from the TOKEN_OF_NO_SID key.
            INFO.sidOfNoSession = object.optInt(JSON_KEY_TOKEN_OF_NO_SID, -1);
            INFO.tokenOfNoSession = object.optString(JSON_KEY_TOKEN_OF_NO_SESSION, "");
            INFO.downloadHostsKey = object.optString(JSON_KEY_DOWNLOAD_HOSTS_KEY);
            INFO.publicKey = object.optString(JSON_KEY_PUBLIC_KEY);
            INFO.ssoPublicKey = object.optString(JSON_KEY_SSO_PUBLIC_KEY);
            INFO.ssoTokenOfNoSession = object.optString(JSON_KEY_SSO_TOKEN_OF_NO_SESSION, "");
            // Fallback chain: a missing SSO ID takes the default ID, and missing UOMS values take
            // their SSO counterparts, so these lines must keep this order; a config holding only
            // TOKEN_OF_NO_SID 7 yields 7 for all three IDs.
            INFO.ssoSidOfNoSession = object.optInt(JSON_KEY_SSO_SID_OF_NO_SESSION, INFO.sidOfNoSession);
            INFO.uomsPublicKey = object.optString(JSON_KEY_UOMS_PUBLIC_KEY, INFO.ssoPublicKey);
            INFO.uomsTokenOfNoSession = object.optString(JSON_KEY_UOMS_TOKEN_OF_NO_SESSION, INFO.ssoTokenOfNoSession);
            INFO.uomsSidOfNoSession = object.optInt(JSON_KEY_UOMS_SID_OF_NO_SESSION, INFO.ssoSidOfNoSession);
            mIsInited = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getKeyInfoFromLocal() {
        String keyInfo = null;
        Context context = ContextHolder.getContext();
        SharedPreferences preferences = context.getSharedPreferences(PRFS_NAME_DES_KEY_INFO, Context.MODE_PRIVATE);
        // Reads null when no configuration was ever stored.
        String data = preferences.getString(PRFS_KEY_DES_KEY_INFO, null);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Removes the device-key layer added by storeKeyInfo, giving back the server
                // ciphertext that init then decrypts again.
                keyInfo = DESUtils.doDecrypt(data, DESUtils.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keyInfo;
    }

    private void storeKeyInfo(final String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            Context context = ContextHolder.getContext();
            SharedPreferences preferences = context.getSharedPreferences(PRFS_NAME_DES_KEY_INFO,
                    Context.MODE_PRIVATE);
            // Wraps the already encrypted server data in a second device-key layer; an empty
            // result skips the write.
            String keyInfo = DESUtils.doEncrypt(data, DESUtils.getKey(context));
            if (!TextUtils.isEmpty(keyInfo)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(PRFS_KEY_DES_KEY_INFO, keyInfo);
                // apply writes asynchronously from API 9 on; older versions use the blocking
                // commit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

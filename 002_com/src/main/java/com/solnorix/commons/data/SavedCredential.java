package com.solnorix.commons.data;

import com.solnorix.commons.app.PreferenceStore;

import org.apache.commons.lang.StringUtils;

/**
 * 保存的登录凭证(账号、密码和认证方式)，用于自动登录和会话失效后的重新登录。
 * <p>The password is kept as it was given: plain, or RSA-encrypted while the RSA switch of
 * LoginConfig is on (LoginConfig converts or clears it when the switch changes).</p>
 */
public final class SavedCredential {

    private static final String PREF_USERNAME = "credential_username";

    private static final String PREF_PASSWORD = "credential_password";

    private static final String PREF_AUTH_TYPE = "credential_auth_type";

    private static final SavedCredential INSTANCE = new SavedCredential();

    /**
     * 认证方式
     */
    public enum AuthType {
        BELTETIA
    }

    private SavedCredential() {
    }

    public static SavedCredential getInstance() {
        return INSTANCE;
    }

    public String getLoginName() {
        return PreferenceStore.getStringPref(PREF_USERNAME, null);
    }

    public void setUsername(String username) {
        PreferenceStore.putStringPref(PREF_USERNAME, username);
    }

    public void setPassword(String password) {
        PreferenceStore.putStringPref(PREF_PASSWORD, password);
    }

    /**
     * 保存的密码
     */
    public String getSaved() {
        return PreferenceStore.getStringPref(PREF_PASSWORD, null);
    }

    /**
     * 替换保存的密码；null清除
     */
    public void update(String saved) {
        setPassword(saved);
    }

    public void setAuthType(AuthType authType) {
        PreferenceStore.putStringPref(PREF_AUTH_TYPE, authType == null ? null : authType.name());
    }

    /**
     * 账号和密码都已保存时可用于自动登录
     */
    public boolean isValid() {
        return StringUtils.isNotBlank(getLoginName()) && StringUtils.isNotBlank(getSaved());
    }
}

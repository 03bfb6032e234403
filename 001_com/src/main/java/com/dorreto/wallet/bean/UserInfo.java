/*
 * Login session record (uid, token, pay-password status, login ticket, login type, company id)
 * that can persist and restore itself. serialize writes each field to UserLocalStorage, except
 * companyId, which goes into shared preferences named after the app package. getLastValidUserInfo
 * reads them back and rebuilds an instance only when both uid and token are non-empty.
 */
package com.dorreto.wallet.bean;

import android.text.TextUtils;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.common.UserLocalStorage;

import java.io.Serializable;

/**
 * 用户信息类，终端用户表
 *
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Login type codes; stored as their decimal text, e.g. "1" for LOGIN_TYPE_UID.
     */
    public static final int LOGIN_TYPE_WALLET = 0;
    public static final int LOGIN_TYPE_UID = 1;

    /**
     * 用户编号
     */
    private String uid;

    /**
     * 用户的token
     */
    private String token;

    private String payPwdStatus;
    /**
     * 登录票据
     */
    private String encryptTicket;

    /**
     *  登录方式：LOGIN_TYPE_WALLET 或 LOGIN_TYPE_UID
     */
    private int loginType;

    /**
     * 公司编号
     */
    private String companyId;

    /**
     * Stores the values as given; nothing is validated or persisted until serialize is called.
     */
    public UserInfo(String uid, String token, String payPwdStatus, String encryptTicket, int loginType, String companyId) {
        this.uid = uid;
        this.token = token;
        this.payPwdStatus = payPwdStatus;
        this.encryptTicket = encryptTicket;
        this.loginType = loginType;
        this.companyId = companyId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String userid) {
        this.uid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public String getEncryptTicket() {
        return encryptTicket;
    }

    public void setEncryptTicket(String encryptTicket) {
        this.encryptTicket = encryptTicket;
    }

    public String getcompanyId() {
        return companyId;
    }

    public void setcompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Saves every field; loginType + "" turns 1 into "1". A later getLastValidUserInfo sees only
     * what the last call here stored.
     */
    public void serialize() {
        UserLocalStorage.getInstance().saveUid(uid);
        UserLocalStorage.getInstance().saveToken(token);
        UserLocalStorage.getInstance().savePayPwdStatus(payPwdStatus);
        UserLocalStorage.getInstance().saveLoginTicket(encryptTicket);
        UserLocalStorage.getInstance().saveLoginType(loginType + "");
        // companyId is kept in a preference file named by the package name under key "companyId",
        // separate from UserLocalStorage.
        SharedPreferenceUtil.setStringDataIntoSP(IApplication.getInstance().context.getPackageName(),"companyId",companyId);
    }

    /**
     * Returns null when uid or token is missing or empty, so callers must check for null before
     * use.
     */
    public static UserInfo getLastValidUserInfo() {
        String uid = UserLocalStorage.getInstance().getUid();
        String token = UserLocalStorage.getInstance().getToken();
        String payPwdStatus = UserLocalStorage.getInstance().getPayPwdStatus();
        String encryptTicket = UserLocalStorage.getInstance().getLoginTicket();
        String loginTypeStr = UserLocalStorage.getInstance().getLoginType();
        UserLocalStorage.getInstance().getMobile();
        String companyId = SharedPreferenceUtil.getStringValueFromSP(IApplication.getInstance().context.getPackageName(),"companyId");
        Logger.d("uid: -->" + uid);
        Logger.d("companyId: " + companyId);
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            int loginType = 0;
            // A null or non-numeric stored type, e.g. "abc", makes Integer.valueOf throw; the
            // exception is caught and loginType stays 0, LOGIN_TYPE_WALLET.
            try{
                loginType = Integer.valueOf(loginTypeStr);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            userInfo = new UserInfo(uid, token, payPwdStatus, encryptTicket, loginType, companyId);
        }
        return userInfo;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Shows only uid, token and ticket; payPwdStatus, loginType and companyId are left out.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", encryptTicket='" + encryptTicket + '\'' +
                '}';
    }
}

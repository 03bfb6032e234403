/*
 * Gathers request identity fields: the constructor reads a device id and app version from the
 * Android Context, truncates the id, and draws a fresh random number. toJSONObject and
 * toJsonString then serialize imei, appVersion, platform, bizType and randomNum into JSON.
 * randomNum is static, so every instance shares the value from the most recent construction or
 * setRandomNum call.
 */
package com.dorreto.paysdk.bean;

import android.content.Context;

import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.paysdk.utils.ImeiUtils;

import java.io.Serializable;
import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 请求令牌
 */
public class RequestTicket implements Serializable {

    /**
     * 设备号
     */
    private String imei;

    /**
     * 客户端当前版本
     */
    private String appVersion;

    /**
     * 平台
     */
    private String platform = "android";

    /**
     * 业务类型
     */
    private String bizType;

    /**
     * 随机数，参数完整性验证
     */
    public static int randomNum;

    public RequestTicket(Context context, String bizType) {
        this.imei = ImeiUtils.getDeviceId(context);
        this.appVersion = PhoneUtil.getCurrentVersionName(context);
        this.bizType = bizType;

        // 设备号最多保留15位
        if (StringUtils.isNotBlank(this.imei)) {
            // Example: a 17-character id keeps only its first 15 characters; a null or blank id
            // skips this block and is stored as returned.
            if (imei.length() > 15) {
                this.imei = imei.substring(0, 15);
            }
        }

        SecureRandom random = new SecureRandom();
        // Overwrites the shared static value, so a ticket created earlier now reports and
        // serializes this newer number.
        randomNum = random.nextInt();
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getRandomNum() {
        return randomNum;
    }

    /**
     * Instance method that writes the static field, changing randomNum for all tickets at once.
     */
    public void setRandomNum(int randomNum) {
        RequestTicket.randomNum = randomNum;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject_tid = new JSONObject();
        try {

            jsonObject_tid.put("imei", this.imei);
            jsonObject_tid.put("appVersion", this.appVersion);
            jsonObject_tid.put("platform", this.platform);
            jsonObject_tid.put("bizType", this.bizType);
            jsonObject_tid.put("randomNum", randomNum);

        } catch (Exception e) {

            // A put failure is only printed; keys after the failing one are missing from the
            // returned object.
            e.printStackTrace();
        }
        return jsonObject_tid;
    }

    public String toJsonString() {
        return toJSONObject().toString();

    }
}

/*
 * Serializable holder for a user's account profile: nickname, avatar path, masked and plain mobile
 * numbers, real-name flag, point and credit account ids and a bound phone. Each field is read and
 * written only through its plain getter and setter, with no checks or conversion.
 */
package com.dorreto.wallet.bean;

import java.io.Serializable;

/**
 * 账户信息类
 *
 */
public class AccountInfo implements Serializable {

    /**
     * Kept fixed so Java serialization accepts instances written earlier; changing it makes
     * reading those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String nickName; // 用户昵称
    private String faceIMageUrl; // 头像图片服务器路径
    private String mobileStar; // 脱敏后的手机号
    private boolean isRealName; // 是否实名
    private String mobile;// 手机号
    private String pointAccountId; //开通积分账户id
    private String creditAccountId; //开通信用账户id
    private String bindPhone;// 绑定账户手机号

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceIMageUrl() {
        return faceIMageUrl;
    }

    public void setFaceIMageUrl(String faceIMageUrl) {
        this.faceIMageUrl = faceIMageUrl;
    }

    public String getMobileStar() {
        return mobileStar;
    }

    public void setMobileStar(String mobileStar) {
        this.mobileStar = mobileStar;
    }

    /**
     * This accessor pair follows the boolean bean pattern (isRealName/setRealName), so bean
     * introspection sees the property as realName rather than under the field name.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPointAccountId() {
        return pointAccountId;
    }

    public void setPointAccountId(String pointAccountId) {
        this.pointAccountId = pointAccountId;
    }

    public String getCreditAccountId() {
        return creditAccountId;
    }

    public void setCreditAccountId(String creditAccountId) {
        this.creditAccountId = creditAccountId;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }
}

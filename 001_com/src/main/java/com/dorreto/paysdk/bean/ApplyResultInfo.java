/*
 * Adds two fields to ResultInfo. followAction reads 0 when unset, which by the class rule means no
 * SMS step follows, and bankFormUrl stays null.
 */
package com.dorreto.paysdk.bean;

/**
 * 申请（充值、支付、提现、转账）结果：status 大于 0 为受理成功；followAction 大于 0 时需要短信验证，ticket 用于确认
 */
public class ApplyResultInfo extends ResultInfo {
    private int followAction;// 后续动作
    private String bankFormUrl;// 网银支付页面地址

    public int getFollowAction() {
        return followAction;
    }

    public void setFollowAction(int followAction) {
        this.followAction = followAction;
    }

    public String getBankFormUrl() {
        return bankFormUrl;
    }

    public void setBankFormUrl(String bankFormUrl) {
        this.bankFormUrl = bankFormUrl;
    }
}

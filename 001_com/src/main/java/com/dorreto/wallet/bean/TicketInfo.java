/*
 * Holds an SMS ticket and a mobile number. Because it is Serializable with a fixed
 * serialVersionUID, it can be put into an Intent or Bundle as one value.
 */
package com.dorreto.wallet.bean;

import java.io.Serializable;

/**
 * 注册申请返回的短信票据，手机号由注册页填入后传给验证码页
 *
 */
public class TicketInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticket; // 短信验证票据
    private String mobile; // 注册手机号

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

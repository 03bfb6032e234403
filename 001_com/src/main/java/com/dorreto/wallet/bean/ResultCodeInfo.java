/*
 * Plain holder for a status result: an integer status, an SMS ticket and a token, each with a
 * getter and setter. An unset status reads 0 because it is a primitive int.
 */
package com.dorreto.wallet.bean;

/**
 * 接口返回的状态结果：状态码、短信票据，修改绑定手机后返回新的 token
 *
 */
public class ResultCodeInfo {
    private int status; // 状态，如 1 已设置支付密码、0 未设置
    private String ticket; // 短信验证票据
    private String token; // 新的 token

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Plain holder: status starts at 0 and ticket at null, so a result whose status was never set does
 * not count as success.
 */
package com.dorreto.paysdk.bean;

/**
 * 通用受理结果：status 大于 0 为成功，ticket 用于后续确认
 */
public class ResultInfo {
    private int status;// 状态
    private String ticket;// 确认凭证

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

}

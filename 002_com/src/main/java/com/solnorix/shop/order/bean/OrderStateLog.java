package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One entry of an order's state history (log_list): the state code, its text and when the order
 * reached it.
 */
public class OrderStateLog implements Serializable {

    /**
     * Map this code with OrderState.valueOf(int).
     */
    @JSONField(name = "status")
    private int status;

    @JSONField(name = "status_desc")
    private String statusDesc;

    /**
     * Time in milliseconds.
     */
    @JSONField(name = "time")
    private long time;

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public long getTime() {
        return time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

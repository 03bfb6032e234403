package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One fee line of an order (an entry of detail_fee, or the total_fee). The amount is in fen.
 */
public class Expenditure implements Serializable {

    @JSONField(name = "title")
    private String title;

    /**
     * Amount in fen; ExpenditureAdapter shows it divided by 100.
     */
    @JSONField(name = "amount")
    private long amount;

    public long getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

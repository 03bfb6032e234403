package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The coupon used on an order, read from the coupon_info object. The price is in fen.
 */
public class Coupon implements Serializable {

    @JSONField(name = "price")
    private long price;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}

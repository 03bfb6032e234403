/*
 * Holds a store's name, address and phone, each filled by fastjson from the JSON key of the same
 * name. OrderDetailFragment shows all three as text.
 */
package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The store that serves an order, read from the vendor_info object.
 */
public class Vendor implements Serializable {

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "phone")
    private String phone;

    /**
     * Each getter returns null when the JSON lacked that key, and the fragment passes the value to
     * setText as it is.
     */
    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Holds the short form of an order used for list rows, read by fastjson from JSON keys that match
 * the field names. Unlike Order, it keeps the product title, spec and quantity flat instead of in
 * a nested product. It also holds the total fee as a double rather than as an object. Its id is
 * what OrderListPresenter.confirmOrder sends as the order to confirm.
 */
package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderDes implements Serializable {

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "create_time")
    private long createTime;

    @JSONField(name = "spec_name")
    private String specName;

    /**
     * A double here, unlike Product's long totalPrice, so the JSON number keeps any fractional
     * part.
     */
    @JSONField(name = "total_fee")
    private double totalFee;

    @JSONField(name = "quantity")
    private int quantity;

    @JSONField(name = "status_desc")
    private String statusDesc;

    /**
     * Read from the plain "status" key, not the "ori_status" key that Order uses.
     */
    @JSONField(name = "status")
    private int status;

    @JSONField(name = "receiver_name")
    private String receiverName;

    @JSONField(name = "receiver_phone")
    private String receiverPhone;

    /**
     * Read from the "id" key, whereas Order reads its id from "order_id". It stays 0 when the key
     * is missing.
     */
    @JSONField(name = "id")
    private long id;

    @JSONField(name = "plan_time")
    private long planTime;

    /**
     * 获取订单产生时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取订单ID
     */
    public long getId() {
        return id;
    }

    /**
     * 获取计划时间
     */
    public long getPlanTime() {
        return planTime;
    }

    /**
     * 获取产品数量
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * 获取收货人姓名
     */
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * 获取收货人联系方式
     */
    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * 获取产品规格名称
     */
    public String getSpecName() {
        return specName;
    }

    /**
     * 获取订单状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取订单状态描述
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * 获取产品名称
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取订单总费用
     */
    public double getTotalFee() {
        return totalFee;
    }

    /**
     * Setters store values as given, with no range or null checks.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}

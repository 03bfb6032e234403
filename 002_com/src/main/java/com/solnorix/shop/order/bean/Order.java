/*
 * Holds one full order as fastjson reads it from a JSON object, with each field bound to the
 * snake_case key named in its annotation rather than to its Java name. Nested objects (product,
 * vendor, coupon, total fee) and two lists (fee lines and state log entries) are filled from
 * sub-objects and arrays under their own keys. The getters and setters only read and write the
 * fields, so the type is a plain data holder that Java serialization can also handle.
 */
package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * Field names and JSON keys often differ, so renaming a field is harmless, but changing an
     * annotation name changes which key is read.
     */
    @JSONField(name = "order_code")
    private String orderCode;

    @JSONField(name = "create_time")
    private long createTime;

    @JSONField(name = "receiver_name")
    private String receiverName;

    @JSONField(name = "receiver_phone")
    private String receiverPhone;

    /**
     * Filled from the "product_info" sub-object, and null when that key is absent.
     */
    @JSONField(name = "product_info")
    private Product product;

    /**
     * Fee lines come from the "detail_fee" array, while the single "total_fee" object lands in
     * totalFee below.
     */
    @JSONField(name = "detail_fee")
    private List<Expenditure> detailFeeList;

    @JSONField(name = "total_fee")
    private Expenditure totalFee;

    /**
     * Status text and code come from the "ori_" keys, not from "status_desc" and "status" as in
     * OrderDes.
     */
    @JSONField(name = "ori_status_desc")
    private String statusDesc;

    /**
     * The code can be passed to OrderState.valueOf, which returns null for any value it does not
     * list, for example 30.
     */
    @JSONField(name = "ori_status")
    private int status;

    @JSONField(name = "log_list")
    private List<OrderStateLog> orderStateLogList;

    @JSONField(name = "invitation")
    private String invitation;

    /**
     * Read from "order_id". Like every primitive here it stays 0 when its key is missing, whereas
     * object and String fields stay null.
     */
    @JSONField(name = "order_id")
    private long id;

    @JSONField(name = "plan_time")
    private long planTime;

    @JSONField(name = "vendor_info")
    private Vendor vendor;

    @JSONField(name = "update_time")
    private long updateTime;

    @JSONField(name = "supplier_name")
    private String supplierName;

    @JSONField(name = "trade_no")
    private String tradeNo;

    @JSONField(name = "count_down")
    private int countDown;

    @JSONField(name = "coupon_info")
    private Coupon coupon;

    @JSONField(name = "order_type")
    private int orderType;

    @JSONField(name = "service_phone")
    private String servicePhone;

    /**
     * Getters return the stored references, so a caller that changes a returned list changes this
     * order's list too.
     */
    public int getCountDown() {
        return countDown;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Expenditure> getDetailFeeList() {
        return detailFeeList;
    }

    public long getId() {
        return id;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<OrderStateLog> getOrderStateLogList() {
        return orderStateLogList;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getPlanTime() {
        return planTime;
    }

    public Product getProduct() {
        return product;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Expenditure getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Vendor getVendor() {
        return vendor;
    }

    /**
     * Setters assign without checks, so null lists and zero times are kept as given.
     */
    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailFeeList(List<Expenditure> detailFeeList) {
        this.detailFeeList = detailFeeList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStateLogList(List<OrderStateLog> orderStateLogList) {
        this.orderStateLogList = orderStateLogList;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalFee(Expenditure totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }
}

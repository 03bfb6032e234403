/*
 * Carries one merchant's full detail record as a Serializable bean: ids, title, address,
 * coordinates, business scope, image and discount lists, two phone numbers and a description.
 * Setters store their argument as given and getters return the same field, so the lists stay
 * shared with whoever passed them in. No value is checked or defaulted: unset numbers read as zero
 * and unset references as null.
 */
package com.solnorix.android.bean.neaby;

import java.io.Serializable;
import java.util.List;

/**
 * 商家详细信息
 */
public class StoreDetail implements Serializable{

    /**
     * Declared long, while Store keeps its id as an int, so passing a detail id into Store.setId
     * needs a narrowing cast that drops the high 32 bits.
     */
    private long id;
    private long userId;
    private String title;
    private String address;
    /**
     * With no range check, an unset coordinate reads as 0.0 and looks the same as a real value of
     * zero.
     */
    private double longitude;
    private double latitude;
    private String businessScope;
    private List<String> imageList;
    private List<String> discountInfoList;
    private String fixPhone;
    private String mobile;
    private String sellerDesp;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getDiscountInfoList() {
        return discountInfoList;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSellerDesp() {
        return sellerDesp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setDiscountInfoList(List<String> discountInfoList) {
        this.discountInfoList = discountInfoList;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSellerDesp(String sellerDesp) {
        this.sellerDesp = sellerDesp;
    }

}

/*
 * Holds the product part of an order, read by fastjson from the "product_info" object that Order
 * maps into its product field. The getters and setters only pass the values through.
 */
package com.solnorix.shop.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Product implements Serializable {

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "preview_img")
    private String previewImg;

    @JSONField(name = "quantity")
    private int quantity;

    /**
     * Held as a long, unlike the double that OrderDes uses for its total. It stays 0 when the key
     * is absent.
     */
    @JSONField(name = "total_price")
    private long totalPrice;

    /**
     * Read from the lowercase "subtitle" key even though the field is spelled subTitle.
     */
    @JSONField(name = "subtitle")
    private String subTitle;

    @JSONField(name = "sku_code")
    private String skuCode;

    @JSONField(name = "spec_name")
    private String specName;

    public String getPreviewImg() {
        return previewImg;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
}

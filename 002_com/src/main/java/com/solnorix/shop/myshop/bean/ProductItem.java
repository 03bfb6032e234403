/*
 * Plain serializable product record whose public fields are read and written directly; it has no
 * behaviour of its own.
 */
package com.solnorix.shop.myshop.bean;

import java.io.Serializable;

/**
 * 商品信息
 */
public class ProductItem implements Serializable {
    public long id;
    public String title;
    /**
     * 图片
     */
    public String imgUrls;
    /**
     * 单价
     */
    public double prices;
    /**
     * 规格
     */
    public String specification;
    /**
     * 二维码
     */
    public String qrCode;
    public int numbers;
}

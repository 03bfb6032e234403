package com.solnorix.android.utils;

/**
 * 收款类型。The default kinds of business a gathering code is made for, used when the online
 * parameter product_list gives none; type is the productType code sent with the code and content
 * its label. They follow the store's service categories (StoreBusiness).
 */
public enum DealType {
    TIRE("轮胎更换", 1),
    OIL("补充机油", 2),
    CONFIGURE("汽配服务", 3),
    REPAIR("维修", 4),
    RESCUE("救援", 5),
    PARKING("停车场", 6);

    public String content;
    public int type;

    private DealType(String content, int type) {
        this.content = content;
        this.type = type;
    }
}

/*
 * Parcelable coupon record: id, name, an activity id, face value, begin and end times, a use-scene
 * int, several limit and description strings, a refund-rule int and a status int. fromJSONObject
 * and fromJSONArray build coupons from JSON. writeToParcel and the Parcel constructor carry
 * coupons between components. canPay checks whether the face value covers an amount, and
 * toDisplayString formats the coupon for display.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The USE_SCENE constants are powers of two, with GENERIC as 0, so several can be OR-ed into one
 * useScene value; no method here reads them.
 */
public class Coupon implements Parcelable {

    /** {@link #useScene} */
    public static final int USE_SCENE_PARK = 1;
    /** {@link #useScene} */
    public static final int USE_SCENE_HOTEL = 2;
    /** {@link #useScene} */
    public static final int USE_SCENE_FOOD = 4;
    /** {@link #useScene} */
    public static final int USE_SCENE_VOUCH = 8;
    /** {@link #useScene} */
    public static final int USE_SCENE_PHONE = 16;
    /** {@link #useScene} */
    public static final int USE_SCENE_GIFT = 32;
    /** {@link #useScene} */
    public static final int USE_SCENE_GENERIC = 0;

    /** 优惠券ID */
    private String couponId;
    /** 优惠券名称 */
    private String name;
    /** 活动ID */
    private long actionineId;
    /** 优惠券面额 */
    private double price;
    /** 优惠券开始时间 */
    private long beginTime;
    /** 优惠券结束时间 */
    private long endTime;
    /** 优惠券使用范围 */
    private int useScene;
    /** 使用限制描述 */
    private String useLimit;
    /** 可用星期数 */
    private String couponWeek;
    /** 领取事件限制 */
    private String limitDate;
    /** 领取当前时段限制 */
    private String suiteTime;
    /** 使用后退费规则 */
    private int couponCanBack;
    /** 描述 */
    private String desc;
    /** 领取限制内容 */
    private String couponDesc;
    /** Coupon状态 */
    private int status;

    /**
     * Public no-argument constructor used by fromJSONObject; unparceling goes through the
     * protected Parcel constructor instead.
     */
    public Coupon() {
    }

    /**
     * Parses payAmount as a double and returns true when price is at least that amount. A price of
     * 10.0 gives true for "8.50" or "10" and false for "12". Unparsable text returns false, but a
     * null string throws NullPointerException, which the catch does not cover. A NaN price, which
     * fromJSONObject sets when "price" is missing, makes every check false.
     */
    public boolean canPay(String payAmount) {
        double amount;
        try {
            amount = Double.parseDouble(payAmount);
        } catch (NumberFormatException ex) {
            return false;
        }

        return price >= amount;
    }

    /**
     * @return 优惠券显示名
     */
    public String toDisplayString() {
        // Locale.CHINA keeps the decimal point a dot on any device. A price of 5 with the name
        // "Park" gives "5.00元 Park", and a null name prints as "null".
        return String.format(Locale.CHINA, "%.2f元 %s", price, name);
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getActionineId() {
        return actionineId;
    }

    public void setActionineId(long actionineId) {
        this.actionineId = actionineId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getCouponWeek() {
        return couponWeek;
    }

    public void setCouponWeek(String couponWeek) {
        this.couponWeek = couponWeek;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    public String getSuiteTime() {
        return suiteTime;
    }

    public void setSuiteTime(String suiteTime) {
        this.suiteTime = suiteTime;
    }

    public int getCouponCanBack() {
        return couponCanBack;
    }

    public void setCouponCanBack(int couponCanBack) {
        this.couponCanBack = couponCanBack;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor one for one, including types
        // (writeLong with readLong, writeDouble with readDouble and so on); otherwise every later
        // field is misread.
        dest.writeString(this.couponId);
        dest.writeString(this.name);
        dest.writeLong(this.actionineId);
        dest.writeDouble(this.price);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.useScene);
        dest.writeString(this.useLimit);
        dest.writeString(this.couponWeek);
        dest.writeString(this.limitDate);
        dest.writeString(this.suiteTime);
        dest.writeInt(this.couponCanBack);
        dest.writeString(this.desc);
        dest.writeString(this.couponDesc);
        dest.writeInt(this.status);
    }

    /**
     * Delegates to the protected Parcel constructor, which reads the fields back.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * Reads all fifteen fields in exactly the order writeToParcel wrote them.
     */
    protected Coupon(Parcel in) {
        this.couponId = in.readString();
        this.name = in.readString();
        this.actionineId = in.readLong();
        this.price = in.readDouble();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.useScene = in.readInt();
        this.useLimit = in.readString();
        this.couponWeek = in.readString();
        this.limitDate = in.readString();
        this.suiteTime = in.readString();
        this.couponCanBack = in.readInt();
        this.desc = in.readString();
        this.couponDesc = in.readString();
        this.status = in.readInt();
    }

    /**
     * Each key is read with an opt method, so a missing key gives "" for strings, 0 for ints and
     * longs, and NaN for price, instead of an exception. Key names must match the field names
     * exactly; a key with another name is ignored and the field keeps that default.
     */
    public static Coupon fromJSONObject(JSONObject jsonObject) throws JSONException {
        Coupon coupon = new Coupon();
        coupon.setCouponId(jsonObject.optString("couponId"));
        coupon.setName(jsonObject.optString("name"));
        coupon.setActionineId(jsonObject.optLong("actionineId"));
        coupon.setPrice(jsonObject.optDouble("price"));
        coupon.setBeginTime(jsonObject.optLong("beginTime"));
        coupon.setEndTime(jsonObject.optLong("endTime"));
        coupon.setUseScene(jsonObject.optInt("useScene"));
        coupon.setUseLimit(jsonObject.optString("useLimit"));
        coupon.setCouponWeek(jsonObject.optString("couponWeek"));
        coupon.setLimitDate(jsonObject.optString("limitDate"));
        coupon.setSuiteTime(jsonObject.optString("suiteTime"));
        coupon.setCouponCanBack(jsonObject.optInt("couponCanBack"));
        coupon.setDesc(jsonObject.optString("desc"));
        coupon.setCouponDesc(jsonObject.optString("couponDesc"));
        coupon.setStatus(jsonObject.optInt("status"));
        return coupon;
    }

    /**
     * Converts the elements in order, and an empty array gives an empty list. An element that is
     * not a JSON object makes getJSONObject throw, which discards the coupons already built.
     */
    public static ArrayList<Coupon> fromJSONArray(JSONArray jsonArray) throws JSONException {
        int len = jsonArray.length();
        ArrayList<Coupon> output = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject jso = jsonArray.getJSONObject(i);
            Coupon coupon = Coupon.fromJSONObject(jso);
            output.add(coupon);
        }
        return output;
    }
}

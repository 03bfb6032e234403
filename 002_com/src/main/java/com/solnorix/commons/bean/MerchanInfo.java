/*
 * Serializable merchant summary holding the membership period and fees, the voice service fee, the
 * store view count, and the seller id, name and mobile. Both membership time getters shorten the
 * stored strings to a 10-character prefix, while the setters keep the full text, so the value held
 * and the value returned can differ.
 */
package com.solnorix.commons.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MerchanInfo implements Serializable {

  public static final int SUB_DATE = 10;

  /**
   * 会员费用开始时间
   */
  private String memberShipStartTime;
  /**
   * 会员费用到期时间
   */
  private String memberShipEndTime;
  /**
   * 会员服务费用
   */
  private double memberShipAmount;
  /**
   * 语音服务费用
   */
  private double voipAmount;
  /**
   * 我的商铺被查看次数
   */
  private int myStroreViewCount;
  /**
   * 商户ID
   */
  private String sellerId;
  /**
   * 商户名称
   */
  private String sellerName = "";
  /**
   * 电话
   */
  private String mobile = "";

  public double getMemberShipAmount() {
    return memberShipAmount;
  }

  /**
   * 只保留会员费用到期时间的前10个字符（年月日）
   */
  public String getMemberShipEndTime() {
    // Only strings longer than 10 characters are cut. For example, a 19-character value returns
    // characters 0 to 9, while null, empty or shorter values come back unchanged.
    if (!TextUtils.isEmpty(memberShipEndTime) && memberShipEndTime.length() > 10) {
      return memberShipEndTime.substring(0, 10);
    }
    return memberShipEndTime;
  }

  /**
   * 只保留会员费用开始时间的前10个字符（年月日）
   */
  public String getMemberShipStartTime() {
    // Follows the same rule as the end time: only values over 10 characters are cut.
    if (!TextUtils.isEmpty(memberShipStartTime) && memberShipStartTime.length() > 10) {
      return memberShipStartTime.substring(0, 10);
    }
    return memberShipStartTime;
  }

  /**
   * Returns an empty string by default, not null, unless a setter has stored null.
   */
  public String getMobile() {
    return mobile;
  }

  public int getMyStroreViewCount() {
    return myStroreViewCount;
  }

  public String getSellerId() {
    return sellerId;
  }

  public String getSellerName() {
    return sellerName;
  }

  public double getVoipAmount() {
    return voipAmount;
  }

  public void setMemberShipAmount(double memberShipAmount) {
    this.memberShipAmount = memberShipAmount;
  }

  /**
   * Stores the full string as given; shortening happens only in the getter.
   */
  public void setMemberShipEndTime(String memberShipEndTime) {
    this.memberShipEndTime = memberShipEndTime;
  }

  public void setMemberShipStartTime(String memberShipStartTime) {
    this.memberShipStartTime = memberShipStartTime;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMyStroreViewCount(int myStroreViewCount) {
    this.myStroreViewCount = myStroreViewCount;
  }

  public void setSellerId(String sellerId) {
    this.sellerId = sellerId;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  public void setVoipAmount(double voipAmount) {
    this.voipAmount = voipAmount;
  }
}

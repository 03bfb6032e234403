/*
 * Holds one user's account summary: a name and uid, start and end dates for three time-limited
 * entitlements, several charge amounts and a current-time value. It is filled and read only
 * through plain accessors and has no logic of its own.
 */
package com.solnorix.android.bean;

import java.util.Date;

public class UserCenter {
   private String username;
   private long uid;
   //会员时间
   private Date membershipStartTime;
   /**
    * The Date getters and setters pass the same mutable Date object through without copying it. A
    * caller that changes a returned Date therefore also changes this object.
    */
   private Date membershipEndTime;
   private Date myVehicleStartTime;
   private Date myVehicleEndTime;
   //在线车辆
   private Date onlineVehicleStartTime;
   private Date onlineVehicleEndTime;

   //运费保险
   private double insuranceCharge = 0;
   //认证费
   private int identityCharge;
   /**
    * Defaults to 0.0 like insuranceCharge and is not linked to any other field.
    */
   private double ottCharge = 0;

   //系统当前时间
   private Date currentTime;

   public Date getCurrentTime() {
      return currentTime;
   }

   public int getIdentityCharge() {
      return identityCharge;
   }

   public double getInsuranceCharge() {
      return insuranceCharge;
   }

   public Date getMembershipEndTime() {
      return membershipEndTime;
   }

   public Date getMembershipStartTime() {
      return membershipStartTime;
   }

   public Date getMyVehicleEndTime() {
      return myVehicleEndTime;
   }

   public Date getMyVehicleStartTime() {
      return myVehicleStartTime;
   }

   public Date getOnlineVehicleEndTime() {
      return onlineVehicleEndTime;
   }

   public Date getOnlineVehicleStartTime() {
      return onlineVehicleStartTime;
   }

   public double getOttCharge() {
      return ottCharge;
   }

   public long getUid() {
      return uid;
   }

   public String getUsername() {
      return username;
   }

   public void setCurrentTime(Date currentTime) {
      this.currentTime = currentTime;
   }

   public void setIdentityCharge(int identityCharge) {
      this.identityCharge = identityCharge;
   }

   public void setInsuranceCharge(double insuranceCharge) {
      this.insuranceCharge = insuranceCharge;
   }

   public void setMembershipEndTime(Date membershipEndTime) {
      this.membershipEndTime = membershipEndTime;
   }

   public void setMembershipStartTime(Date membershipStartTime) {
      this.membershipStartTime = membershipStartTime;
   }

   public void setMyVehicleEndTime(Date myVehicleEndTime) {
      this.myVehicleEndTime = myVehicleEndTime;
   }

   public void setMyVehicleStartTime(Date myVehicleStartTime) {
      this.myVehicleStartTime = myVehicleStartTime;
   }

   public void setOnlineVehicleEndTime(Date onlineVehicleEndTime) {
      this.onlineVehicleEndTime = onlineVehicleEndTime;
   }

   public void setOnlineVehicleStartTime(Date onlineVehicleStartTime) {
      this.onlineVehicleStartTime = onlineVehicleStartTime;
   }

   public void setOttCharge(double ottCharge) {
      this.ottCharge = ottCharge;
   }

   public void setUid(long uid) {
      this.uid = uid;
   }

   public void setUsername(String username) {
      this.username = username;
   }
}

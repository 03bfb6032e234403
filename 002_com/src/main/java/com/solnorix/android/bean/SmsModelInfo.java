/*
 * Groups the figures for one SMS job: company and contact details, one or more mobile numbers,
 * word and charge amounts, and vehicle ids, all set and read through plain accessors. The class
 * does no arithmetic, so remainingCharge is not kept in step with perCharge, totalCharge or
 * mobileCount; whoever fills the object must set each value. Unlike most beans in this package it
 * does not implement Serializable.
 */
package com.solnorix.android.bean;

public class SmsModelInfo {
   /**
    * The string fields start as "" rather than null, so getters return an empty string on a fresh
    * object; a setter called with null still stores null.
    */
   private String companyName = "";
   private String companyContactPerson = "";
   private String mobile = "";
   /**
    * A single String that is kept apart from mobile; the class never parses it, so it does not
    * check it against mobileCount.
    */
   private String mobiles = "";
   /**
    * The int and double fields default to 0 and 0.0 until set.
    */
   private int mobileCount;
   private int remainingWordsLength;
   private double perCharge;
   private double totalCharge;
   private double remainingCharge;

   /**
    * Also starts as "", like the other string fields.
    */
   private String vehicleIds= "";

   public String getCompanyContactPerson() {
      return companyContactPerson;
   }

   public String getCompanyName() {
      return companyName;
   }

   public String getMobile() {
      return mobile;
   }

   public int getMobileCount() {
      return mobileCount;
   }

   public String getMobiles() {
      return mobiles;
   }

   public double getPerCharge() {
      return perCharge;
   }

   public double getRemainingCharge() {
      return remainingCharge;
   }

   public int getRemainingWordsLength() {
      return remainingWordsLength;
   }

   public double getTotalCharge() {
      return totalCharge;
   }

   public String getVehicleIds() {
      return vehicleIds;
   }

   public void setCompanyContactPerson(String companyContactPerson) {
      this.companyContactPerson = companyContactPerson;
   }

   public void setCompanyName(String companyName) {
      this.companyName = companyName;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setMobileCount(int mobileCount) {
      this.mobileCount = mobileCount;
   }

   public void setMobiles(String mobiles) {
      this.mobiles = mobiles;
   }

   public void setPerCharge(double perCharge) {
      this.perCharge = perCharge;
   }

   public void setRemainingCharge(double remainingCharge) {
      this.remainingCharge = remainingCharge;
   }

   public void setRemainingWordsLength(int remainingWordsLength) {
      this.remainingWordsLength = remainingWordsLength;
   }

   public void setTotalCharge(double totalCharge) {
      this.totalCharge = totalCharge;
   }

   public void setVehicleIds(String vehicleIds) {
      this.vehicleIds = vehicleIds;
   }
}

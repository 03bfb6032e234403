/*
 * Holds one sent SMS record: an id string, the message text, a send time, a plate number, a charge
 * and a count. Every object field is null until its setter runs.
 */
package com.solnorix.android.bean;

public class SmsRecord {
   private String uuid;
   private String content;
   /**
    * Stored as a String exactly as received; the class never parses it or checks its format.
    */
   private String sendTime;
   private String plateNumber;
   /**
    * A double, unlike the BigDecimal amounts in VoipDetail, so summing many charges can gather
    * rounding error.
    */
   private double charges;
   private int count;

   public double getCharges() {
      return charges;
   }

   public String getContent() {
      return content;
   }

   public int getCount() {
      return count;
   }

   public String getPlateNumber() {
      return plateNumber;
   }

   public String getSendTime() {
      return sendTime;
   }

   public String getUuid() {
      return uuid;
   }

   public void setCharges(double charges) {
      this.charges = charges;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setPlateNumber(String plateNumber) {
      this.plateNumber = plateNumber;
   }

   public void setSendTime(String sendTime) {
      this.sendTime = sendTime;
   }

   public void setUuid(String uuid) {
      this.uuid = uuid;
   }
}

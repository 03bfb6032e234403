/*
 * Describes one VoIP call record: ids, the two phone numbers, a status code, a minute count, a
 * price, and four timestamps for request, establishment, hangup and creation. It is filled through
 * setters and read through getters, and toString gives a one-line text form for logs.
 */
package com.solnorix.android.bean;

import java.math.BigDecimal;
import java.util.Date;

public class VoipDetail {

   private long id;
   private int domainId;
   private long userId;
   //对方手机
   private String called;
   //自己手机
   private String caller;
   /**
    * Kept as a raw int code; the class does not interpret it.
    */
   private int status;
   private int minutes;
   /**
    * A BigDecimal, so the price stays exact; it is null until set.
    */
   private BigDecimal price;
   /**
    * The four Date fields are independent. Any of them can stay null, for example if a call never
    * connects and establishTime is never set. The getters return the stored Date object itself,
    * not a copy.
    */
   private Date requestTime;
   private Date establishTime;
   private Date hangupTime;
   private Date createTime;

   public String getCalled() {
      return called;
   }

   public String getCaller() {
      return caller;
   }

   public Date getCreateTime() {
      return createTime;
   }

   public int getDomainId() {
      return domainId;
   }

   public Date getEstablishTime() {
      return establishTime;
   }

   public Date getHangupTime() {
      return hangupTime;
   }

   public long getId() {
      return id;
   }

   public int getMinutes() {
      return minutes;
   }

   public BigDecimal getPrice() {
      return price;
   }

   public Date getRequestTime() {
      return requestTime;
   }

   public int getStatus() {
      return status;
   }

   public long getUserId() {
      return userId;
   }

   public void setCalled(String called) {
      this.called = called;
   }

   public void setCaller(String caller) {
      this.caller = caller;
   }

   public void setCreateTime(Date createTime) {
      this.createTime = createTime;
   }

   public void setDomainId(int domainId) {
      this.domainId = domainId;
   }

   public void setEstablishTime(Date establishTime) {
      this.establishTime = establishTime;
   }

   public void setHangupTime(Date hangupTime) {
      this.hangupTime = hangupTime;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setMinutes(int minutes) {
      this.minutes = minutes;
   }

   public void setPrice(BigDecimal price) {
      this.price = price;
   }

   public void setRequestTime(Date requestTime) {
      this.requestTime = requestTime;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public void setUserId(long userId) {
      this.userId = userId;
   }

   /**
    * Lists every field except minutes, in an order different from the declaration order, under the
    * label "VoipDetails". The phone numbers are quoted and Dates use Date.toString.
    */
   @Override
   public String toString() {
      return "VoipDetails{" +
            "id=" + id +
            ", domainId=" + domainId +
            ", userId=" + userId +
            ", status=" + status +
            ", price=" + price +
            ", caller='" + caller + '\'' +
            ", called='" + called + '\'' +
            ", requestTime=" + requestTime +
            ", establishTime=" + establishTime +
            ", hangupTime=" + hangupTime +
            ", createTime=" + createTime +
            '}';
   }
}

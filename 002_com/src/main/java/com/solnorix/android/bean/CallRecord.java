/*
 * A Serializable bean for one call record, made of private fields with plain getters and setters
 * and no logic. Nothing is checked, derived or defaulted, so every field keeps its Java default
 * (0, false or null) until a setter runs.
 */
package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * One net call the merchant made: whom and when it called, how long it lasted, what it was
 * about (a vehicle with its plate, or a departure and destination) and the remark the merchant added.
 */
public class CallRecord implements Serializable {

   /**
    * Zero until set, so a record whose id was set to 0 cannot be told apart from one that never
    * got an id.
    */
   private long id;
   private boolean myVehicle;
   /**
    * The departure place id is a long but the destination place id is a String, so the two are not
    * compared or stored alike.
    */
   private long departurePlaceId;
   private String destinationPlaceId;
   private long vehicleId;
   private String plateNumber;
   private String content;
   /**
    * Zero until set; this class fixes no unit for it.
    */
   private int duration;
   private String contact;
   private String called;
   private String mark;
   private long messageId;
   /**
    * Null until setSourceType runs.
    */
   private SourceType sourceType;
   /**
    * The getter and setter pass the same Date object, so changing that Date later also changes
    * this record.
    */
   private Date establishTime;

   public long getId() {
      return id;
   }

   public long getDeparturePlaceId() {
      return departurePlaceId;
   }

   public String getDestinationPlaceId() {
      return destinationPlaceId;
   }

   public String getPlateNumber() {
      return plateNumber;
   }

   public String getContent() {
      return content;
   }

   public int getDuration() {
      return duration;
   }

   public String getContact() {
      return contact;
   }

   public String getCalled() {
      return called;
   }

   public String getMark() {
      return mark;
   }

   public SourceType getSourceType() {
      return sourceType;
   }

   public Date getEstablishTime() {
      return establishTime;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setMyVehicle(boolean myVehicle) {
      this.myVehicle = myVehicle;
   }

   public void setDeparturePlaceId(long departurePlaceId) {
      this.departurePlaceId = departurePlaceId;
   }

   public void setDestinationPlaceId(String destinationPlaceId) {
      this.destinationPlaceId = destinationPlaceId;
   }

   public void setVehicleId(long vehicleId) {
      this.vehicleId = vehicleId;
   }

   public void setPlateNumber(String plateNumber) {
      this.plateNumber = plateNumber;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setDuration(int duration) {
      this.duration = duration;
   }

   public void setContact(String contact) {
      this.contact = contact;
   }

   public void setCalled(String called) {
      this.called = called;
   }

   public void setMark(String mark) {
      this.mark = mark;
   }

   public void setMessageId(long messageId) {
      this.messageId = messageId;
   }

   public void setSourceType(SourceType sourceType) {
      this.sourceType = sourceType;
   }

   public void setEstablishTime(Date establishTime) {
      this.establishTime = establishTime;
   }
}

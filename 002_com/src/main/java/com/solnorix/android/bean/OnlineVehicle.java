/*
 * Carries one vehicle record as plain fields filled through setters and read through getters, with
 * no logic beyond storage. Status is a separate two-value enum that tells a reserved vehicle from
 * an ordinary online one. type is an independent int that this class does not interpret. As a
 * Serializable bean, it can be written out whole with Java serialization.
 */
package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vehicle that is online near the merchant, as the online-vehicle service returns it: where it
 * was last located, who drives it, what it carries and whether it is reserved.
 */
public class OnlineVehicle implements Serializable {

   /** Reservation vehicles are shown with the order icon; the others with the car icon. */
   public enum Status {
      /**
       * Ordinals follow declaration order, with Online at 0 and Reservation at 1, so inserting a
       * value in between would shift anything that relies on ordinal().
       */
      Online, Reservation
   }

   private String attachmentFolderUrl;
   private String plateNumber;
   private String contact;
   private String mobile;
   private String destinations;
   private String lastAddress;
   /**
    * Coordinates are doubles that default to 0.0 when unset, so a vehicle without a fix reads as
    * located at 0,0 rather than as missing.
    */
   private double lng;
   private double lat;
   private String destinationsName;
   private String boxStructure;
   private String comment;
   private String trailerAxleType;
   /**
    * Ids are primitive longs, so an id that is never set reads as 0 rather than null.
    */
   private long vehicleLocationId;
   private long bindId;
   private long vehicleId;
   private long userId;
   /**
    * Kept as the raw long the reply carries; this class applies no unit or time zone to it.
    */
   private long lastLocateTime;
   private long consignorVehicleBindingId;
   /**
    * Length and weight are doubles with no unit attached in this class.
    */
   private double vehicleLength;
   private double weight;
   private boolean opened;
   private int attachment;
   private int audited;
   private int distance;
   private int type;
   /**
    * Null until setStatus runs, so a caller choosing the icon must handle null as well as the two
    * enum values.
    */
   private Status status;
   /**
    * Separate from the single mobile string; both are stored as given, and nothing here makes one
    * match the other.
    */
   private List<String> mobileList;
   private boolean hasFullShotPhoto;
   private boolean hasVehicleBehind;
   private boolean hasVehicleSide;

   public String getAttachmentFolderUrl() {
      return attachmentFolderUrl;
   }

   public String getPlateNumber() {
      return plateNumber;
   }

   public String getContact() {
      return contact;
   }

   public String getLastAddress() {
      return lastAddress;
   }

   public double getLng() {
      return lng;
   }

   public double getLat() {
      return lat;
   }

   public String getDestinationsName() {
      return destinationsName;
   }

   public String getBoxStructure() {
      return boxStructure;
   }

   public String getComment() {
      return comment;
   }

   public String getTrailerAxleType() {
      return trailerAxleType;
   }

   public long getVehicleLocationId() {
      return vehicleLocationId;
   }

   public long getBindId() {
      return bindId;
   }

   public long getVehicleId() {
      return vehicleId;
   }

   public long getUserId() {
      return userId;
   }

   public long getLastLocateTime() {
      return lastLocateTime;
   }

   /**
    * Returned as the raw int; this class gives its values no meaning.
    */
   public int getAudited() {
      return audited;
   }

   public int getType() {
      return type;
   }

   public Status getStatus() {
      return status;
   }

   /**
    * Returns the held list itself, not a copy, and it is null until setMobileList runs.
    */
   public List<String> getMobileList() {
      return mobileList;
   }

   public boolean isHasFullShotPhoto() {
      return hasFullShotPhoto;
   }

   public boolean isHasVehicleBehind() {
      return hasVehicleBehind;
   }

   public boolean isHasVehicleSide() {
      return hasVehicleSide;
   }

   public void setAttachmentFolderUrl(String attachmentFolderUrl) {
      this.attachmentFolderUrl = attachmentFolderUrl;
   }

   public void setPlateNumber(String plateNumber) {
      this.plateNumber = plateNumber;
   }

   public void setContact(String contact) {
      this.contact = contact;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setDestinations(String destinations) {
      this.destinations = destinations;
   }

   public void setLastAddress(String lastAddress) {
      this.lastAddress = lastAddress;
   }

   public void setLng(double lng) {
      this.lng = lng;
   }

   public void setLat(double lat) {
      this.lat = lat;
   }

   public void setDestinationsName(String destinationsName) {
      this.destinationsName = destinationsName;
   }

   public void setBoxStructure(String boxStructure) {
      this.boxStructure = boxStructure;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public void setTrailerAxleType(String trailerAxleType) {
      this.trailerAxleType = trailerAxleType;
   }

   public void setVehicleLocationId(long vehicleLocationId) {
      this.vehicleLocationId = vehicleLocationId;
   }

   public void setBindId(long bindId) {
      this.bindId = bindId;
   }

   public void setVehicleId(long vehicleId) {
      this.vehicleId = vehicleId;
   }

   public void setUserId(long userId) {
      this.userId = userId;
   }

   public void setLastLocateTime(long lastLocateTime) {
      this.lastLocateTime = lastLocateTime;
   }

   public void setConsignorVehicleBindingId(long consignorVehicleBindingId) {
      this.consignorVehicleBindingId = consignorVehicleBindingId;
   }

   public void setVehicleLength(double vehicleLength) {
      this.vehicleLength = vehicleLength;
   }

   public void setWeight(double weight) {
      this.weight = weight;
   }

   public void setOpened(boolean opened) {
      this.opened = opened;
   }

   public void setAttachment(int attachment) {
      this.attachment = attachment;
   }

   public void setAudited(int audited) {
      this.audited = audited;
   }

   public void setDistance(int distance) {
      this.distance = distance;
   }

   public void setType(int type) {
      this.type = type;
   }

   /**
    * Replaces the status outright, and passing null clears it.
    */
   public void setStatus(Status status) {
      this.status = status;
   }

   public void setMobileList(List<String> mobileList) {
      this.mobileList = mobileList;
   }
}

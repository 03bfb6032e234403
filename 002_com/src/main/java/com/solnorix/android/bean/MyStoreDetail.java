/*
 * Holds one store record as plain fields with getters and setters and no logic of its own. A
 * parser or caller fills it through the setters, and the store screens read it back through the
 * getters. Because it is Serializable, all of its non-transient fields are written out with it
 * when it is passed along.
 */
package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant's own store as the seller-detail service returns it; handed between the store
 * screens as an intent extra. Coordinates stay strings as they come.
 */
public class MyStoreDetail implements Serializable {

   /**
    * Numeric ids are primitive longs, so an id that is never set reads as 0, not null.
    */
   private long userId;
   private long sellerId;
   /**
    * String fields that are never set stay null, so display code should check them before use.
    */
   private String name;
   private String mobile;
   private String phone;
   private long pid;
   private long cid;
   private long ctId;
   private String address;
   /**
    * Kept unparsed, so a reader that needs a number must convert it and decide what to do with
    * empty or malformed text.
    */
   private String lng;
   private String lat;
   private String description;
   private int attachment;
   private String attachmentFolderUrl;
   /**
    * scopeIds and scopeNames are two independent strings, and nothing here keeps them in step or
    * splits them.
    */
   private String scopeIds;
   private String scopeNames;
   private List<Promotions> listPromotion;
   private List<String> imageList;

   public long getSellerId() {
      return sellerId;
   }

   public String getName() {
      return name;
   }

   public String getMobile() {
      return mobile;
   }

   public String getPhone() {
      return phone;
   }

   public long getPid() {
      return pid;
   }

   public long getCid() {
      return cid;
   }

   public long getCtId() {
      return ctId;
   }

   public String getAddress() {
      return address;
   }

   public String getLng() {
      return lng;
   }

   public String getLat() {
      return lat;
   }

   public String getDescription() {
      return description;
   }

   public String getScopeIds() {
      return scopeIds;
   }

   public String getScopeNames() {
      return scopeNames;
   }

   /**
    * Returns the held list itself, not a copy, so changes made by the caller alter this object; it
    * is null until the setter runs.
    */
   public List<Promotions> getListPromotion() {
      return listPromotion;
   }

   public List<String> getImageList() {
      return imageList;
   }

   public void setUserId(long userId) {
      this.userId = userId;
   }

   public void setSellerId(long sellerId) {
      this.sellerId = sellerId;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public void setPid(long pid) {
      this.pid = pid;
   }

   public void setCid(long cid) {
      this.cid = cid;
   }

   public void setCtId(long ctId) {
      this.ctId = ctId;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public void setLng(String lng) {
      this.lng = lng;
   }

   public void setLat(String lat) {
      this.lat = lat;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setAttachment(int attachment) {
      this.attachment = attachment;
   }

   public void setAttachmentFolderUrl(String attachmentFolderUrl) {
      this.attachmentFolderUrl = attachmentFolderUrl;
   }

   public void setScopeIds(String scopeIds) {
      this.scopeIds = scopeIds;
   }

   public void setScopeNames(String scopeNames) {
      this.scopeNames = scopeNames;
   }

   public void setListPromotion(List<Promotions> listPromotion) {
      this.listPromotion = listPromotion;
   }

   public void setImageList(List<String> imageList) {
      this.imageList = imageList;
   }
}

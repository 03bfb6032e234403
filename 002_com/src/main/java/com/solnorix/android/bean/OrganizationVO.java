/*
 * Holds one site record as plain fields set through setters and read through getters, with no
 * logic of its own.
 */
package com.solnorix.android.bean;

import java.io.Serializable;

/**
 * A customer-service site (organisation): where it is, who to contact and its city ids.
 */
public class OrganizationVO implements Serializable {

   /**
    * The id is a primitive long, so when unset it reads as 0.
    */
   private long id;
   private long pid;
   private long cid;
   private String name;
   private String contacts;
   private String address;
   /**
    * lat and lng are doubles that read 0.0 when never set, so a site without coordinates cannot be
    * told apart from one at 0,0.
    */
   private double lat;
   private double lng;

   public long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getContacts() {
      return contacts;
   }

   public String getAddress() {
      return address;
   }

   public double getLat() {
      return lat;
   }

   public double getLng() {
      return lng;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setPid(long pid) {
      this.pid = pid;
   }

   public void setCid(long cid) {
      this.cid = cid;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setContacts(String contacts) {
      this.contacts = contacts;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public void setLat(double lat) {
      this.lat = lat;
   }

   public void setLng(double lng) {
      this.lng = lng;
   }
}

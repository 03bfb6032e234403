/*
 * Holds one promotion as a numeric id with a text description, and is Serializable so it can be
 * stored or passed whole.
 */
package com.solnorix.android.bean;

import java.io.Serializable;

public class Promotions implements Serializable {
   private String dicountDesp;
   private long id;

   public String getDicountDesp() {
      return dicountDesp;
   }

   public long getId() {
      return id;
   }

   public void setDicountDesp(String dicountDesp) {
      this.dicountDesp = dicountDesp;
   }

   public void setId(long id) {
      this.id = id;
   }
}

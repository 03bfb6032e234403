package com.solnorix.android.bean;

import java.io.Serializable;

/**
 * A number that can be called: the number as shown, whether it is a mobile or a fixed line, and
 * its index in the owner's number list (sent to the call-back service as mobileIdx).
 */
public class Phone implements Serializable {

   public enum Type {
      MOBILE, TEL
   }

   private String number;
   private Type type;
   private int index;

   public Phone(String number, Type type, int index) {
      this.number = number;
      this.type = type;
      this.index = index;
   }

   public int getIndex() {
      return index;
   }

   public String getNumber() {
      return number;
   }

   public Type getType() {
      return type;
   }
}

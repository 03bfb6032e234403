/*
 * Lists six store service kinds. Each one carries a numeric typeId from 1 to 6, a pair of drawable
 * ids for its normal and selected icon, and a display label. Two static lookups turn a constant
 * name or a typeId back into a constant, and both return null when nothing matches, so callers
 * must check for null.
 */
package com.solnorix.android.bean;

import com.solnorix.merchant.R;

import java.io.Serializable;

public enum StoreBusiness implements Serializable {
   TIRE(1, R.drawable.icon_tire, R.drawable.icon_tire_selected, "轮胎更换"),
   OIL(2, R.drawable.icon_oil, R.drawable.icon_oil_selected, "补充机油"),
   CONFIGURE(3, R.drawable.icon_configure, R.drawable.icon_configure_selected, "汽配服务"),
   REPAIR(4, R.drawable.icon_repair, R.drawable.icon_repair_selected, "维修"),
   RESCUE(5, R.drawable.icon_rescue, R.drawable.icon_rescue_selected, "救援"),
   PARKING(6, R.drawable.icon_parking, R.drawable.icon_parking_selected, "停车场");

   /**
    * The fields are public and not final, so any code can change them on the shared constants.
    */
   public int typeId;
   public int normal;
   public int select;
   /**
    * This label field is not the value that Enum.name() returns. fromName compares against the
    * constant identifier, not this text.
    */
   public String name;

   private StoreBusiness(int typeId, int normal, int select, String name) {
      this.typeId = typeId;
      this.normal = normal;
      this.select = select;
      this.name = name;
   }

   /**
    * Matches the argument against the constant identifier while ignoring case, so "tire" and
    * "TIRE" both give TIRE, but the Chinese label gives null. A null argument also gives null,
    * because equalsIgnoreCase(null) is false.
    */
   public static StoreBusiness fromName(String name) {
      for (StoreBusiness status : values()) {
         if (status.name().equalsIgnoreCase(name))
            return status;
      }

      return null;
   }

   /**
    * Does a linear scan over typeId. For example, 4 gives REPAIR, while 0 or 7 gives null.
    */
   public static StoreBusiness fromtTypeId(int typeId) {
      for (StoreBusiness category : values()) {
         if (category.typeId == typeId) {
            return category;
         }
      }

      return null;
   }
}

/*
 * Lists call-source kinds, each paired with a display string. Some strings are literals and others
 * are read from Android resources through ContextHolder when the enum class is first loaded.
 * fromName maps a display string back to a constant and falls back to UNKNOWN. Because the display
 * string can be changed at runtime through setName, later fromName lookups go by whatever was last
 * set.
 */
package com.solnorix.android.bean;

import com.solnorix.commons.resources.ResourceIds;
import com.solnorix.commons.utils.ContextHolder;

public enum SourceType {

   /**
    * UNKNOWN is both the first constant and the result fromName gives when no display string
    * matches.
    */
   UNKNOWN("全部"),
   /**
    * All ten constants here, and SIL and SIH below, have "" as their name, so fromName("") returns
    * the first of them in declaration order, CDCM, and never reaches the later ones.
    */
   CDCM(""), CDVM(""), CDOV(""), CDMV(""), CDCH(""),
   CIMCM(""), CIMVM(""), CIMOV(""), CIMMV(""), CIMCH(""),
   /**
    * These strings are resolved once, while the enum class initializes, so ContextHolder must
    * already hold a context before SourceType is first used. Otherwise initialization fails and
    * the enum is unusable.
    */
   DAMCM(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_damcm)),
   DAMCH(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_damch)),
   CAMCM(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_camcm)),
   CAMVM(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_camvm)),
   CAMOV(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_camov)),
   CAMMV(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_cammv)),
   CAMCH(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_camch)),
   SAL(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_sal)),
   SAH(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_sah)),
   SIL(""), SIH(""),
   SAMMV(ContextHolder.getContext().getResources().getString(ResourceIds.Telephony.telephony_sammv)),
   SIMV("专线IOS版我的车库"),
   ORGANIZATION("服务网点"),
   EMPLOYEE_TO_USER("员工拨打用户"),
   INFO_USER("信息部"),
   DRIVER_TO_BUSINESS("司机拨打商家"),
   BUSINESS_TOBUSINESS("商家拨打商家");

   private String name;

   SourceType(String name) {
      this.name = name;
   }

   /**
    * Scans values() in declaration order and returns the first constant whose current name equals
    * the argument. A null argument matches nothing, so it yields UNKNOWN.
    */
   public static SourceType fromName(String name) {
      for (SourceType entity : values()) {
         if (entity.getName().equals(name)) {
            return entity;
         }
      }

      return SourceType.UNKNOWN;
   }

   public String getName() {
      return name;
   }

   /**
    * Changes a shared enum constant for the whole process, which affects every later getName and
    * fromName call.
    */
   public void setName(String name) {
      this.name = name;
   }
}

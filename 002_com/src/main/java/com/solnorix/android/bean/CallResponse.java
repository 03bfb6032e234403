package com.solnorix.android.bean;

import java.io.Serializable;

/**
 * The call-back service's answer to a net call request: the message to show, and whether the
 * account must be charged first, with the message that says so.
 */
public class CallResponse implements Serializable {

   private String chargeMsg;
   private String successMsg;
   private boolean needCharge;

   public String getChargeMsg() {
      return chargeMsg;
   }

   public String getSuccessMsg() {
      return successMsg;
   }

   public boolean isNeedCharge() {
      return needCharge;
   }

   public void setChargeMsg(String chargeMsg) {
      this.chargeMsg = chargeMsg;
   }

   public void setSuccessMsg(String successMsg) {
      this.successMsg = successMsg;
   }

   public void setNeedCharge(boolean needCharge) {
      this.needCharge = needCharge;
   }
}

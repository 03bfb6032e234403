/*
 * Pairs a total cost with a list of VoipDetail call entries. Its toString is meant for logging and
 * includes each entry's own toString.
 */
package com.solnorix.android.bean;

import java.math.BigDecimal;
import java.util.List;

public class VoipCallListBean {

   /**
    * A BigDecimal, so the amount stays exact; the class does not check it against the sum of the
    * per-call prices.
    */
   private BigDecimal cost;
   private List<VoipDetail> voipDetailList;

   public BigDecimal getCost() {
      return cost;
   }

   public List<VoipDetail> getVoipDetailList() {
      return voipDetailList;
   }

   public void setCost(BigDecimal cost) {
      this.cost = cost;
   }

   public void setVoipDetailList(List<VoipDetail> voipDetailList) {
      this.voipDetailList = voipDetailList;
   }

   /**
    * The cost value is wrapped in single quotes, and the list is printed through List.toString,
    * which calls VoipDetail.toString on each entry. A null field prints as "null".
    */
   @Override
   public String toString() {
      return "VoipCallListBean{" +
            "cost='" + cost + '\'' +
            ", voipDetailList=" + voipDetailList +
            '}';
   }
}

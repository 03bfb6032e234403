package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of online vehicles: pageNumber and pageSize describe this page, and totalNumber counts
 * every vehicle found in the searched area.
 */
public class OnlineVehicleBean implements Serializable {

   private int pageNumber;
   private int pageSize;
   private int totalNumber;
   private List<OnlineVehicle> onlineVehicles;

   public List<OnlineVehicle> getOnlineVehicles() {
      return onlineVehicles;
   }

   public int getTotalNumber() {
      return totalNumber;
   }

   public void setOnlineVehicles(List<OnlineVehicle> onlineVehicles) {
      this.onlineVehicles = onlineVehicles;
   }

   public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
   }

   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   public void setTotalNumber(int totalNumber) {
      this.totalNumber = totalNumber;
   }
}

/*
 * Holds one page of a paged list of Poi entries: the page number and size, the entries on that
 * page and a total count, all filled in through setters and read back through getters.
 */
package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.List;

public class PoiPage implements Serializable {

   private int pageNumber;
   private int pageSize;
   /**
    * Stays null until setPoiList is called. Serializing a non-null list needs each Poi element to
    * be Serializable as well.
    */
   private List<Poi> poiList;
   /**
    * Kept apart from pageSize and the list length, so it can describe the whole result rather than
    * this one page.
    */
   private int totalNumber;

   public int getPageNumber() {
      return pageNumber;
   }

   public int getPageSize() {
      return pageSize;
   }

   public List<Poi> getPoiList() {
      return poiList;
   }

   public int getTotalNumber() {
      return totalNumber;
   }

   public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
   }

   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   public void setPoiList(List<Poi> poiList) {
      this.poiList = poiList;
   }

   public void setTotalNumber(int totalNumber) {
      this.totalNumber = totalNumber;
   }
}

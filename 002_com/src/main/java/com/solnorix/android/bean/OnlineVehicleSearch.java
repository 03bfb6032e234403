/*
 * Stores one filter as plain fields with getters and setters and no checks. Whatever the filter
 * screen sets is what a later search and the restored screen read back. Spinner positions are kept
 * as ints beside the values they select, and the two are set separately.
 */
package com.solnorix.android.bean;

import com.solnorix.commons.bean.Region;

import java.io.Serializable;

/**
 * The vehicle filter the user last submitted: box structure, plate prefix (pln), length and load
 * ranges, the searched region, the wanted destinations and the search distance, plus the spinner
 * positions so the filter screen can show them again.
 */
public class OnlineVehicleSearch implements Serializable {

   /**
    * region and regionName are set independently; nothing here derives the name from the region or
    * keeps the two in step.
    */
   private Region region;
   /**
    * One string as given, which this class does not split.
    */
   private String destinations;
   private String regionName;
   /**
    * The indexes default to 0 when never set, which selects the first entry of a list.
    */
   private int letterIndex;
   private int regionIndex;
   private int searchRangeIndex;
   /**
    * Range bounds are kept as entered text; this class neither parses them nor checks that a
    * minimum is at most its maximum.
    */
   private String minVehicleLength;
   private String maxVehicleLength;
   private String minLoad;
   private String maxLoad;
   private String trailerAxleType;
   private String boxStructure;
   private String pln;
   private String distance;

   public Region getRegion() {
      return region;
   }

   public String getDestinations() {
      return destinations;
   }

   public String getRegionName() {
      return regionName;
   }

   public int getLetterIndex() {
      return letterIndex;
   }

   public int getRegionIndex() {
      return regionIndex;
   }

   public int getSearchRangeIndex() {
      return searchRangeIndex;
   }

   public String getMinVehicleLength() {
      return minVehicleLength;
   }

   public String getMaxVehicleLength() {
      return maxVehicleLength;
   }

   public String getMinLoad() {
      return minLoad;
   }

   public String getMaxLoad() {
      return maxLoad;
   }

   public String getTrailerAxleType() {
      return trailerAxleType;
   }

   public String getBoxStructure() {
      return boxStructure;
   }

   /**
    * Stores the reference passed in, not a copy.
    */
   public void setRegion(Region region) {
      this.region = region;
   }

   public void setDestinations(String destinations) {
      this.destinations = destinations;
   }

   public void setRegionName(String regionName) {
      this.regionName = regionName;
   }

   public void setLetterIndex(int letterIndex) {
      this.letterIndex = letterIndex;
   }

   public void setRegionIndex(int regionIndex) {
      this.regionIndex = regionIndex;
   }

   public void setSearchRangeIndex(int searchRangeIndex) {
      this.searchRangeIndex = searchRangeIndex;
   }

   public void setMinVehicleLength(String minVehicleLength) {
      this.minVehicleLength = minVehicleLength;
   }

   public void setMaxVehicleLength(String maxVehicleLength) {
      this.maxVehicleLength = maxVehicleLength;
   }

   public void setMinLoad(String minLoad) {
      this.minLoad = minLoad;
   }

   public void setMaxLoad(String maxLoad) {
      this.maxLoad = maxLoad;
   }

   public void setTrailerAxleType(String trailerAxleType) {
      this.trailerAxleType = trailerAxleType;
   }

   public void setBoxStructure(String boxStructure) {
      this.boxStructure = boxStructure;
   }

   public void setPln(String pln) {
      this.pln = pln;
   }

   public void setDistance(String distance) {
      this.distance = distance;
   }
}

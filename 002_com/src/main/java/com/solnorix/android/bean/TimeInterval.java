/*
 * Holds a start and end time as four-character "HHmm" strings, plus a type string and an enabled
 * flag. Hour and minute getters cut their field out of the stored string, and the matching setters
 * rebuild the string with the new two-digit part. This lets callers edit a time one part at a time
 * without parsing it themselves.
 */
package com.solnorix.android.bean;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class TimeInterval implements Serializable, Cloneable {
   private String startTime;
   private String endTime;
   private String type;
   private boolean enable;

   /**
    * For "0930" this returns 9. Any string whose length is not exactly 4 gives 0, and a null
    * string throws on length(), so the time must be set before the getters are used.
    */
   private int getHour(String string) {
      int hour = 0;
      if (4 == string.length()) {
         // Integer.parseInt throws NumberFormatException if the first two characters are not
         // digits.
         hour = Integer.parseInt(string.substring(0, 2));
      }

      return hour;
   }

   /**
    * Reads characters 2 to 3, so "0930" gives 30. The same length rule and null rule apply as for
    * getHour.
    */
   private int getMin(String string) {
      int min = 0;
      if (4 == string.length()) {
         min = Integer.parseInt(string.substring(2, 4));
      }

      return min;
   }

   /**
    * A blank or null time is first treated as "0000", so setStartHour(8) on an unset start gives
    * "0800". A non-blank string whose length is not 4 is returned unchanged.
    */
   private String setHour(String time, int hour) {
      if (StringUtils.isBlank(time)) {
         time = "0000";
      }

      String result = time;

      if (4 == time.length()) {
         // %02d pads to two digits: setting hour 14 on "0930" gives "1430", and hour 7 gives
         // "0730". Values above 99 are not padded down, so the result becomes longer than 4
         // characters, and the getters then read it as 0.
         result = String.format("%02d", hour) + time.substring(2, 4);
      }

      return result;
   }

   /**
    * Mirrors setHour but keeps the first two characters. Setting minute 5 on "0930" gives "0905".
    */
   private String setMin(String time, int min) {
      if (StringUtils.isBlank(time)) {
         time = "0000";
      }

      String result = time;

      if (4 == time.length()) {
         result = time.substring(0, 2) + String.format("%02d", min);
      }

      return result;
   }

   /**
    * Uses a shallow Object.clone. All fields are Strings or a boolean, so the copy can be changed
    * without affecting the original. The class implements Cloneable, so the catch branch does not
    * run and the result is not null.
    */
   @Override
   public TimeInterval clone() {
      TimeInterval clone = null;

      try {
         clone = (TimeInterval) super.clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
      }

      return clone;
   }

   public int getEndHour() {
      return getHour(endTime);
   }

   public int getEndMin() {
      return getMin(endTime);
   }

   public String getEndTime() {
      return endTime;
   }

   public int getStartHour() {
      return getHour(startTime);
   }

   public int getStartMin() {
      return getMin(startTime);
   }

   public String getStartTime() {
      return startTime;
   }

   public String getType() {
      return type;
   }

   public boolean isEnable() {
      return enable;
   }

   public void setEnable(boolean enable) {
      this.enable = enable;
   }

   public void setEndHour(int hour) {
      endTime = setHour(endTime, hour);
   }

   public void setEndMin(int min) {
      endTime = setMin(endTime, min);
   }

   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public void setStartHour(int hour) {
      startTime = setHour(startTime, hour);
   }

   public void setStartMin(int min) {
      startTime = setMin(startTime, min);
   }

   public void setStartTime(String startTime) {
      this.startTime = startTime;
   }

   public void setType(String type) {
      this.type = type;
   }
}

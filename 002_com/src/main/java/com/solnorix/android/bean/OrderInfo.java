package com.solnorix.android.bean;

import java.io.Serializable;

/**
 * One payment order taken through a gathering QR code. The order description is "[type] remark"
 * (or the type alone, see CreateQRActivity); setDescription keeps it and takes the type name from
 * it for display in productTypeDes.
 */
public class OrderInfo implements Serializable {

   public int id;
   public String orderNo;
   public long buyerId;
   public int buyerDomainId;
   public String buyerName;
   public String sellerName;
   public String amount;
   public String remark;
   public String status;
   public String productType;
   public String productTypeDes;
   public String description;
   public long createTime;
   public long updateTime;
   public long sellerId;
   public int sellerDomainId;

   public void setDescription(String description) {
      this.description = description;
      if (description != null && description.startsWith("[") && description.indexOf(']') > 0) {
         productTypeDes = description.substring(1, description.indexOf(']'));
      } else {
         productTypeDes = description;
      }
   }
}

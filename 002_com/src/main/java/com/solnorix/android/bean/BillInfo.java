package com.solnorix.android.bean;

import java.io.Serializable;

/**
 * Bill summary from the order-sum service: the total amount taken and the number of orders.
 */
public class BillInfo implements Serializable {

   public double amountSum;
   public int orderCount;
}

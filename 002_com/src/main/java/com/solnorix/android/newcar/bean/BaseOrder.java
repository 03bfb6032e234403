/*
 * Serializable holder for the single order number the server returns.
 */
package com.solnorix.android.newcar.bean;

import java.io.Serializable;

public class BaseOrder implements Serializable {
  /**
   * 微批号
   */
  public String orderNo;
}

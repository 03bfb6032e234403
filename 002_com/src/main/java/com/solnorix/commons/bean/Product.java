/*
 * Serializable product record with a long id and fields for name, quantity, price, unit price and
 * discount price, as their comments describe. Each value is read and written through plain getters
 * and setters that perform no checks.
 */
package com.solnorix.commons.bean;

import java.io.Serializable;

public class Product implements Serializable {

  private long id;
  /**
   * 商品名称。
   */
  private String n;

  /**
   * 商品的数量。
   */
  private int amt;

  /**
   * 价格。
   */
  private int p;

  /**
   * 单价。
   */
  private float up;

  /**
   * 折扣价格
   */
  private int dp;

  public int getAmt() {
    return amt;
  }

  public int getDp() {
    return dp;
  }

  public long getId() {
    return id;
  }

  public String getN() {
    return n;
  }

  public int getP() {
    return p;
  }

  /**
   * Unlike the int price fields, this value is a float and can hold fractions.
   */
  public float getUp() {
    return up;
  }

  public void setAmt(int amt) {
    this.amt = amt;
  }

  public void setDp(int dp) {
    this.dp = dp;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setN(String n) {
    this.n = n;
  }

  public void setP(int p) {
    this.p = p;
  }

  public void setUp(float up) {
    this.up = up;
  }
}

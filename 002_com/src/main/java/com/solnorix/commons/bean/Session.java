/*
 * Serializable login session that carries an id, a token string, a start time and a user id.
 * Equality and hashing use only the id, so two sessions with the same id are equal whatever their
 * tokens.
 */
package com.solnorix.commons.bean;

import java.io.Serializable;
import java.util.Date;

public class Session implements Serializable {
  private static final long serialVersionUID = 7457968450162187258L;

  /**
   * session id，作为session的标识。
   */
  private long id;

  /**
   * 字符串形式的token。
   */
  private String token;

  /**
   * 开始时间。
   */
  private Date startTime;

  /**
   * 该session对应的用户ID。
   */
  private long userId;

  private String tk;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Session)) return false;

    Session session = (Session)o;

    if (id != session.id) return false;

    return true;
  }

  public long getId() {
    return id;
  }

  public Date getStartTime() {
    return startTime;
  }

  public String getTk() {
    return tk;
  }

  public String getToken() {
    return token;
  }

  public long getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by XORing its high and low halves. For id
    // 0x0000000100000001, both halves are 1, which gives 0. The result stays consistent with
    // equals because only id is read.
    return (int)(id ^ (id >>> 32));
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public void setTk(String tk) {
    this.tk = tk;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // The text includes the token and every other field.
    final StringBuilder sb = new StringBuilder();
    sb.append("Session");
    sb.append("{id=").append(id);
    sb.append(", token='").append(token).append('\'');
    sb.append(", startTime=").append(startTime);
    sb.append(", userId=").append(userId);
    sb.append(", tk=").append(tk);
    sb.append('}');
    return sb.toString();
  }
}

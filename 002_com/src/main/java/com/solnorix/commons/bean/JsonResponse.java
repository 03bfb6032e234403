/*
 * Generic response envelope that pairs a status string with either an integer error code or a
 * typed content payload, read and written through getters and setters.
 */
package com.solnorix.commons.bean;

public class JsonResponse<T> {
  private String status;
  private int errorCode;
  private T content;

  /**
   * Builds an error reply, so content stays null.
   */
  public JsonResponse(String status, int errorCode) {
    this.status = status;
    this.errorCode = errorCode;
  }

  /**
   * Builds a reply that carries content, so errorCode keeps its default of 0.
   */
  public JsonResponse(String status, T content) {
    this.status = status;
    this.content = content;
  }

  public T getContent() {
    return content;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getStatus() {
    return status;
  }

  public void setContent(T content) {
    this.content = content;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}

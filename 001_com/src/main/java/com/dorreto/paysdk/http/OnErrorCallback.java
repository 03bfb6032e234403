/*
 * Callback that receives whether an error handler's recovery succeeded and the error code it
 * handled.
 */
package com.dorreto.paysdk.http;

public interface OnErrorCallback {
   void errorCallback(boolean success, ErrorCode errorCode);
}

/*
 * Turns an HTTP status code into a retry-later message, either shown as a long Toast or returned
 * as a string. Status 0 gets a generic server-unavailable text, and status 300 or above gets a
 * text containing the code; all three methods share this rule.
 */
package com.dorreto.paysdk.http;

import android.content.Context;
import android.widget.Toast;

/**
 * 对网络错误的统一处理
 */
public class HttpFailureUtils {

    /**
     * 以Toast提示错误信息
     *
     * @param statuCode http代码
     */
    public static void handleFailureInfo(Context context, int statuCode, Throwable t) {

        if (context != null) {
            // Codes 1 to 299 and negative codes match neither branch, so no Toast appears. A null
            // context also shows nothing.
            if (statuCode == 0) {
                Toast.makeText(context, "服务器开小差了,请稍后再试!", Toast.LENGTH_LONG).show();
            } else if (statuCode >= 300) {
                Toast.makeText(context, "服务器异常:" + statuCode + ",请稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * @param statuCode http代码
     * @return 返回错误信息
     */
    public static String returnFailureInfo(int statuCode, Throwable t) {

        // Starts empty, so a code between 1 and 299, for example 200, returns an empty string.
        String result = "";
        if (statuCode == 0) {
            result = "服务器开小差了,请稍后再试!";
        } else if (statuCode >= 300) {
            result = "服务器异常:" + statuCode + ",请稍后再试!";
        }
        return result;
    }

    /**
     * @param statuCode http代码
     * @param errorBean http返回的ResponseError
     * @return 返回错误信息
     */
    public static String returnFailureInfo(int statuCode, ResponseError errorBean) {

        String result = "";
        if (statuCode == 0) {
            result = "服务器开小差了,请稍后再试!";
        } else if (statuCode >= 300) {
            result = "服务器异常:" + statuCode + ",请稍后再试!";
        }
        return result;
    }


}

/*
 * Starts an Allinpay payment through APPayAssistEx. The five-argument startPay fills a PayData,
 * converts the amount to cents and passes the resulting JSON on, always in RELEASE mode "00".
 */
package com.dorreto.paysdk.allinpay;

import android.app.Activity;

import com.allinpay.appayassistex.APPayAssistEx;

public class AllinPayHelper {

	private static boolean isDebug = false;

	public static final String ALLINPAY_CD = "8";
	public static final String ALLINPAY_CC = "9";

	public static void startPay(Activity activity, String payData) {
		APPayAssistEx.startPay(activity, payData, PayMode.RELEASE.type);
	}

	public enum PayMode {
		DEBUG("01"), RELEASE("00");
		public String type;

		PayMode(String type) {
			this.type = type;
		}
	}

	public static void startPay(Activity activity,String orderNo,String orderAmount,String receiveUrl,String orderDatetime,String productName){

		PayData payData = new PayData();
		payData.orderNo = orderNo;

		// Turns a yuan string into rounded integer cents: "12.34" gives 1234 and "0.005" gives 1.
		// A non-numeric string throws NumberFormatException here.
		payData.orderAmount = (int) Math.round(Double.parseDouble(orderAmount)*100) ;
		payData.receiveUrl = receiveUrl;
		payData.orderDatetime = orderDatetime;
		payData.productName = productName;

		startPay(activity,payData.getData());

	}

}

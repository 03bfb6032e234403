/*
 * Runs an Alipay payment off the caller's thread and hands the raw result string back as a Handler
 * message, so it arrives on the Handler's thread.
 */
package com.dorreto.paysdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在后台线程调用支付宝 SDK 的 PayTask，结果串以 what 为 SDK_PAY_FLAG 的消息发给 handler
 */
public class AlipayUtils {

	/** 支付结果消息，obj 为支付宝返回的结果串 */
	public static final int SDK_PAY_FLAG = 1;

	/**
	 * @param orderInfo 服务器返回的已签名订单信息
	 */
	public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
		// PayTask.pay waits until the payment ends, so it runs on a new thread; handler must not
		// be null, and its looper thread receives the message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				String result = payTask.pay(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}
}

/*
 * Starts a payment through AlipayUtils.pay with the "url" extra while showing a translucent
 * screen, and closes once a result message arrives. The result is delivered to a Handler bound to
 * the main looper, so handling runs on the UI thread. Message 1 parses a PayResult and reports
 * event 100 to the engine for status "9000" and event 101 otherwise, while message 2 shows a
 * toast.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dorreto.paysdk.pay.alipay.AlipayUtils;
import com.dorreto.paysdk.pay.alipay.PayResult;
import com.dorreto.ofa.log.Logger;

/**
 * 透明代理支付操作
 */
public class VFRechargeOnlineAlipayTransparentActivity extends EngineActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is consumed; other keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键被拦截，不能取消充值
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	// 透明代理支付使用
	private Handler mAlipayHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// resultStatus 为“9000”则代表支付成功
				Logger.e(VFRechargeOnlineAlipayTransparentActivity.class
						.getSimpleName(), "onActivityResult resultStatus:"
						+ resultStatus + "\n  resultString:" + resultInfo);

				Bundle resultBundle = new Bundle();

				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					resultBundle.putInt("result", 1);
					getActivityListener().onEvent(100, null);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 支付结果确认中
					resultBundle.putInt("result", 0);
					// A pending confirmation is reported with the same event 101 as a failure.
					getActivityListener().onEvent(101, null);

				} else {
					resultBundle.putInt("result", 0);
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					getActivityListener().onEvent(101, null);

				}
				break;
			}
			case 2: {
				Toast.makeText(VFRechargeOnlineAlipayTransparentActivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}

			default:
				break;
			}
			// Runs for every message, including unknown ones, so the first message handled always
			// closes the screen.
			finish();
		};
	};

	@Override
	public void initWidget() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		Toast.makeText(this, "跳转支付宝，请稍候", Toast.LENGTH_LONG).show();

		String url = getIntent().getStringExtra("url");

		// 透明代理方式支付宝支付
		AlipayUtils.pay(this, url, mAlipayHandler);
	}

}

/*
 * Displays a bundled HTML page from the app's assets in a WebView with JavaScript enabled, and
 * keeps the title bar in step with the title the page reports.
 */
package com.dorreto.wallet.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class CheckProtocolActivity extends BaseActivity {

	private String TAG = "CheckProtocolActivity";
	private String fileName = "www/serverpact.html";
	private WebView webview;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_check_protocol, 3);

		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		// 使用网页标题作为标题栏标题，为空时使用应用名
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Logger.d(TAG, "TITLE=" + title);
				String pageTitle = TextUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title;
				getTitlebarView().setTitle(pageTitle);
			}
		};
		webview.setWebChromeClient(wvcc);
		webview.loadUrl("file:///android_asset/" + fileName);
	}

}

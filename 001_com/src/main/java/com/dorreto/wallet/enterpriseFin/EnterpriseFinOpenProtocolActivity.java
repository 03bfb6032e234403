/*
 * Shows a bundled HTML agreement page from the app's assets in a WebView with JavaScript enabled,
 * and copies each title the page reports into the activity's title bar, using the app name
 * whenever that title is empty.
 */
package com.dorreto.wallet.enterpriseFin;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

/**
 * 企业理财开通协议页面
 */
public class EnterpriseFinOpenProtocolActivity extends BaseActivity {
    private String TAG = "EnterpriseFinOpenProtocolActivity";
    private WebView webview;
    private String fileName = "www/enterpriseFinProtocol.html";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise_fin_protocol, 3);

        webview = (WebView) findViewById(R.id.webView);

        //设置WebView属性，能够执行Javascript脚本
        webview.getSettings().setJavaScriptEnabled(true);

        WebChromeClient wvcc = new WebChromeClient() {

			// 设置Title
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
                Logger.d(TAG, "TITLE=" + title);
                // A null or empty page title falls back to the app name, so the title bar is never
                // left blank.
                if (TextUtils.isEmpty(title)) {
                    title = getResources().getString(R.string.app_name);
                }
                getTitlebarView().setTitle(title);

			}

        };
        webview.setWebChromeClient(wvcc);


        webview.loadUrl("file:///android_asset/"+fileName);

    }
}

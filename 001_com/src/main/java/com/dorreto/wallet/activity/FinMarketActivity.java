/*
 * Opens the URL passed in the intent in a Cordova web view with JavaScript enabled. The activity
 * closes whenever the page is at, or moves to, a URL containing /index.htm. A link back to the
 * market start page therefore returns to the screen underneath. start builds the intent with that
 * URL extra.
 */
package com.dorreto.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class FinMarketActivity extends CordovaActivity {

    public static final String KEY_URL = "url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL arrives under KEY_URL, the same key that start uses.
        String url = getIntent().getStringExtra(KEY_URL);
        // init sets up appView, and the next line uses it.
        init();
        appView.getSettings().setJavaScriptEnabled(true);
        loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity only while the current page is the index page. Otherwise the
        // default Cordova back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (appView.getUrl() != null)
                && (appView.getUrl().contains("/index.htm"))) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected CordovaWebViewClient makeWebViewClient(CordovaWebView webView) {
        return new CordovaWebViewClient(this, webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("/index.htm")) {
                    // The activity finishes, but the URL is still handed to the default handling.
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FinMarketActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}

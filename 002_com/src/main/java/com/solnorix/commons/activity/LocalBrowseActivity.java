/*
 * Opens the URL passed in the "advLink" extra in a full-screen WebView. JavaScript is enabled and
 * file access is disabled. The custom client loads every followed link in the same WebView instead
 * of handing it to another app. Page tracking is paused and resumed along with the activity.
 */
package com.solnorix.commons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.blueware.agent.android.util.OneapmWebViewClient;
import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.manager.BaseMenuActivity;

/**
 * 浏览广告链接
 */
public class LocalBrowseActivity extends BaseMenuActivity
{
    /**
     * 链接访问
     */
    protected void loadAdvLink()
    {
        final WebView webView = (WebView) findViewById(IdRes.wbAdvLink);
        Intent intent = getIntent();
        // Null when the extra is absent; the value goes to loadUrl unchecked.
        String advLink = intent.getStringExtra("advLink");

        webView.setWebViewClient(new AdvLinkWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.requestFocus();
        webView.loadUrl(advLink);
    }

    // 网页加载
    private static class AdvLinkWebViewClient extends OneapmWebViewClient
    {
        /**
         * Returning true after loading the URL itself keeps every navigation inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url)
        {
            webView.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The title feature is requested before any content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.adv_link);

        super.onCreate(savedInstanceState);

        loadAdvLink();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Tracker2.getInstance().onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Tracker2.getInstance().onResume(this);
    }
}

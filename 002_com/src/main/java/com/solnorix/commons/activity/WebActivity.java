/*
 * Renders the HTML string passed in the "content" extra in a full-screen WebView and keeps page
 * tracking in step with the lifecycle.
 */
package com.solnorix.commons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.manager.BaseMenuActivity;

/**
 * 显示网页
 */
public class WebActivity extends BaseMenuActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.web);

        // 显示html内容
        WebView webView = (WebView) findViewById(IdRes.webView);

        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // Without the extra, the WebView stays blank.
        if (content != null)
        {
            // A null base URL means relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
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

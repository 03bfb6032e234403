/*
 * Cordova host activity that keeps the window out of fullscreen and shows a thin horizontal
 * progress bar over the web content while pages load. onCreate builds the bar with makeProgressBar
 * and inserts it into the root layout. makeChromeClient swaps in an inner chrome client whose
 * progress callback drives that bar through the shared mProgressbar field. Both loadUrl overloads
 * call quitFullScreen after the superclass load, and addCookies writes cookies into the WebView
 * cookie store for a given URL.
 */
package com.dorreto.wallet.cordova;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dorreto.ofa.utils.DimensionPixelUtil;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.http.cookie.Cookie;

/**
 * 带加载进度条的Cordova Activity
 */
public class VFinCordovaActivity extends CordovaActivity {

    /**
     * Created in onCreate and read by the chrome client on every progress event, so it must exist
     * before any page reports progress.
     */
    private ProgressBar mProgressbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen flag and the no-limits layout flag so content sits below the
        // status bar; these are the same steps quitFullScreen performs.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mProgressbar = makeProgressBar();
        // Index 0 makes the bar the first child of root.
        this.root.addView(mProgressbar, 0);
    }

    protected ProgressBar makeProgressBar() {
        ProgressBar progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width and is 5 dp tall, converted to pixels for the screen
        // density; x and y of 0 pin it to the top-left corner.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, (int) DimensionPixelUtil.dip2px(this, 5.0F), 0, 0));
        return progressbar;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Runs after the superclass load so the window leaves fullscreen after every load.
        quitFullScreen();
    }

    @Override
    public void loadUrl(String url, int time) {
        super.loadUrl(url, time);
        quitFullScreen();
    }

    /**
     * 退出全屏
     */
    public void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * cookie添加
     */
    public void addCookies(Context context, String url, Cookie... cookies) {
        // A null array does nothing; an empty one still clears session cookies and syncs.
        if (cookies != null) {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are dropped before the new ones are written.
            cookieManager.removeSessionCookie();

            for (Cookie c : cookies) {
                // Each cookie becomes "name=value; domain=d"; other attributes such as path or
                // expiry are not passed on.
                String cookieString = c.getName() + "=" + c.getValue() + "; " + "domain=" + c.getDomain();
                cookieManager.setCookie(url, cookieString);

            }
            CookieSyncManager.getInstance().sync();
        }

    }

    @Override
    protected CordovaChromeClient makeChromeClient(CordovaWebView webView) {
        return new CordovaChromeClientAdapter(this, webView);
    }

    public class CordovaChromeClientAdapter extends CordovaChromeClient {

        public CordovaChromeClientAdapter(CordovaInterface ctx, CordovaWebView app) {
            super(ctx, app);
        }

        public CordovaChromeClientAdapter(CordovaInterface ctx) {
            super(ctx);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the page has finished, so the bar is hidden. Any lower value reshows the bar
            // if it was hidden and sets it; for example, 40 fills 40 of the default maximum of
            // 100.
            if (newProgress == 100) {
                mProgressbar.setVisibility(View.GONE);
            } else {
                if (mProgressbar.getVisibility() == View.GONE) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                mProgressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}

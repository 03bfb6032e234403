/*
 * Embeds a web view that loads the market's start page. Every link the page follows is caught and
 * opened in FinMarketActivity, so this view stays on the start page. Each time the fragment
 * resumes, it calls the page's endLoading JavaScript function.
 */
package com.dorreto.wallet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorreto.wallet.R;
import com.dorreto.wallet.common.Constants;

public class FinancialMarketFragment extends com.dorreto.wallet.app.BaseFragment {

    private WebView mWebView;

    public static FinancialMarketFragment newInstance() {
        return new FinancialMarketFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return obtainContentView(R.layout.fragment_financia_market, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FinMarketActivity.start(getActivity(), url);
                // Returning true keeps this web view from loading the link itself.
                return true;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // the market's start page on the wallet server; its links open FinMarketActivity, which
        // closes again on a link back to /index.htm
        mWebView.loadUrl(Constants.httpPrefix + "/index.htm");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from FinMarketActivity, and calls the page's
        // own endLoading function.
        mWebView.loadUrl("javascript:endLoading()");
    }
}

/*
 * Fetches the SMS terms page from the sms-clause path on the LOC host and shows it in the given
 * WebView. onSucceed passes the body to showHtml. Before loading, that method turns off
 * JavaScript, focus, clicks and long clicks on the view, so the page is display-only.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.solnorix.android.request.task.VehicleBankTask;
import com.solnorix.commons.utils.HostProvider;

class SmsProtocolLoadCallback extends VehicleBankTask {
    private final SmsProtocolActivity activity;
    private final WebView webView;

    SmsProtocolLoadCallback(SmsProtocolActivity activity, Activity context, WebView webView){
        super(context);
        this.activity = activity;
        this.webView = webView;
    }

    protected void showHtml(String data) {
        super.onSucceed(data);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setFocusable(false);
        webView.setEnabled(false);
        webView.setClickable(false);
        webView.setLongClickable(false);
        webView.setFocusableInTouchMode(false);
        // The HTML is loaded from the string itself, with null base and history URLs.
        webView.loadDataWithBaseURL(null,data,"text/html","utf-8",null);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/vehicle/sms-clause.do";
    }

    @Override
    protected void onSucceed(String result) {
        showHtml(result);
    }
}

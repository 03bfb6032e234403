/*
 * Reuses VFOnlineBankActivity by copying the url extra into jump_url and filling in a default
 * title first. Order matters because the parent reads both extras inside its onCreate, and a
 * missing url makes it finish at once.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;

/**
 * 易宝支付页面：在 WebView 中打开 extra url 给出的支付页面
 */
public class YeePayWebActivity extends VFOnlineBankActivity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_JUMP_URL, getIntent().getStringExtra(EXTRA_URL));
        if (getIntent().getStringExtra(EXTRA_TITLE) == null) {
            getIntent().putExtra(EXTRA_TITLE, "易宝支付");
        }
        super.onCreate(savedInstanceState);
    }
}

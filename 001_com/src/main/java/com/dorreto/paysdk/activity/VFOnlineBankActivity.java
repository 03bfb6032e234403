/*
 * Builds its UI in code: createContent makes a vertical layout with a 48dp title bar, holding a
 * back text and a centred title, above a WebView that fills the rest. onCreate then passes the
 * jump_url extra to load. load finishes the page at once on empty input, loads http or https
 * strings as addresses and treats anything else as inline HTML. The back text and the system back
 * key both go through onBackPressed, which walks the WebView history before closing; onDestroy
 * releases the WebView.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网银支付页面：在 WebView 中打开银行的支付页面。
 * extras：jump_url 为页面地址（以 http 开头），否则当作 HTML 表单内容直接加载；
 * instid 为支付机构；title 为标题（默认“网银支付”）。
 * 页面关闭后由发起页面的支付状态对话框确认结果。
 */
public class VFOnlineBankActivity extends Activity {

    /**
     * Intent extra keys. YeePayWebActivity writes EXTRA_JUMP_URL and EXTRA_TITLE before calling
     * super.onCreate, which is where these keys are read.
     */
    public static final String EXTRA_JUMP_URL = "jump_url";
    public static final String EXTRA_INSTID = "instid";
    public static final String EXTRA_TITLE = "title";

    /**
     * Assigned in onCreate from the return value of createContent. onBackPressed and onDestroy
     * check it for null before using it.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Both a missing title and an empty title fall back to the default text.
        mWebView = createContent(TextUtils.isEmpty(title) ? "网银支付" : title);
        load(getIntent().getStringExtra(EXTRA_JUMP_URL));
    }

    /**
     * 标题栏（返回、标题）和 WebView
     */
    protected WebView createContent(String title) {
        // Pixel sizes are dp values multiplied by density. For example, at density 3.0 the 12dp
        // side padding becomes 36px and the 48dp bar becomes 144px; the int cast drops any
        // fraction.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor("#2e8fec"));
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all the width left after the back text, so the
        // title is centred in that remaining space rather than across the whole bar.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing the links to another app.
        webView.setWebViewClient(new WebViewClient());
        // Zero height with weight 1 lets the WebView fill all the height below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        return webView;
    }

    protected void load(String url) {
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mWebView.loadUrl(url);
        } else {
            // With a null base URL the content loads as about:blank, so relative links inside the
            // HTML have nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

    /**
     * 网页可以后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources before the Activity goes away.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

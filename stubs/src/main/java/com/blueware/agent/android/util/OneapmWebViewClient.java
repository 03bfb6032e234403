// Stand-in for the BlueWare agent's com.blueware.agent.android.util.OneapmWebViewClient: a plain
// WebViewClient (the real one also times page loads).
package com.blueware.agent.android.util;

import android.webkit.WebViewClient;

public class OneapmWebViewClient extends WebViewClient {
}

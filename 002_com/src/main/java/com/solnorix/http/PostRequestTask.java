/*
 * Runnable posted by sendRequest for POST once the headers and params are built. run() sends them
 * through executePostRequest, which also registers the request handle so that cancel() can reach
 * it.
 */
package com.solnorix.http;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

class PostRequestTask implements Runnable {
    final AsyncHttpTask task;
    private final String url;
    private final RequestParams params;
    private final Header[] headers;
    private final String encoding;

    PostRequestTask(AsyncHttpTask task, String url, RequestParams params, Header[] headers, String encoding) {
        this.task = task;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.encoding = encoding;
    }

    @Override
    public void run() {
        this.task.executePostRequest(url, params, headers, encoding);
    }
}

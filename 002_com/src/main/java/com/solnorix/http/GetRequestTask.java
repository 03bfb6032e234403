/*
 * Runnable posted by sendRequest for GET: it calls executeGetRequest with the URL, the header
 * array (which may be null) and the validated encoding, and that method sends the request and
 * registers it.
 */
package com.solnorix.http;

import org.apache.http.Header;

class GetRequestTask implements Runnable {
    final AsyncHttpTask task;
    private final String url;
    private final Header[] headers;
    private final String encoding;

    GetRequestTask(AsyncHttpTask task, String url, Header[] headers, String encoding) {
        this.task = task;
        this.url = url;
        this.headers = headers;
        this.encoding = encoding;
    }

    @Override
    public void run() {
        this.task.executeGetRequest(url, headers, encoding);
    }
}

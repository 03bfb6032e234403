/*
 * Runnable posted to HANDLER by the response handler's onFailure. It reaches the enclosing task
 * through the handler's outer field and calls handleFailureResponse, which chooses the
 * ErrorProcessor and forwards the result.
 */
package com.solnorix.http;

import org.apache.http.Header;

class ResponseFailureTask implements Runnable {
    final AsyncHttpTask.TaskResponseHandler handler;
    private final int statusCode;
    private final Header[] headers;
    private final String content;
    private final Throwable throwable;


    ResponseFailureTask(AsyncHttpTask.TaskResponseHandler handler, int statusCode, Header[] headers,
                        String content, Throwable throwable) {
        this.handler = handler;
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        handler.outer.handleFailureResponse(statusCode, headers, content, throwable);
    }
}

/*
 * Runnable posted to HANDLER by the response handler's onSuccess; through the handler's outer
 * field it calls the task's handleSuccessResponse with the status, headers and decoded body.
 */
package com.solnorix.http;

import org.apache.http.Header;

class ResponseSuccessTask implements Runnable {
    final AsyncHttpTask.TaskResponseHandler handler;
    private final int statusCode;
    private final Header[] headers;
    private final String content;

    ResponseSuccessTask(AsyncHttpTask.TaskResponseHandler handler, int statusCode, Header[] headers, String content) {
        this.handler = handler;
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    @Override
    public void run() {
        handler.outer.handleSuccessResponse(statusCode, headers, content);
    }
}

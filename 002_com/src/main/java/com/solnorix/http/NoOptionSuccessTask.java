/*
 * Runnable for a success when there are no options anywhere; the raw body string goes to
 * dispatchSuccess as the result.
 */
package com.solnorix.http;

class NoOptionSuccessTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final String message;

    NoOptionSuccessTask(AsyncHttpTask task, int statusCode, String message) {
        this.task = task;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void run() {
        this.task.dispatchSuccess(statusCode, message);
    }
}

/*
 * Runnable for a success when the manager's default options have no ResponseProcessor; the raw
 * body string goes to dispatchSuccess as the result.
 */
package com.solnorix.http;

class DefaultOptionRawSuccessTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final String message;

    DefaultOptionRawSuccessTask(AsyncHttpTask task, int statusCode, String message) {
        this.task = task;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void run() {
        this.task.dispatchSuccess(statusCode, message);
    }
}

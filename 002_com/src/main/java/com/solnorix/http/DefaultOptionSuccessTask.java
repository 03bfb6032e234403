/*
 * Runnable that delivers the output of the manager's default ResponseProcessor to dispatchSuccess;
 * the result is an untyped Object until it is cast there.
 */
package com.solnorix.http;

class DefaultOptionSuccessTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final Object result;

    DefaultOptionSuccessTask(AsyncHttpTask task, int statusCode, Object result) {
        this.task = task;
        this.statusCode = statusCode;
        this.result = result;
    }

    @Override
    public void run() {
        this.task.dispatchSuccess(statusCode, result);
    }
}

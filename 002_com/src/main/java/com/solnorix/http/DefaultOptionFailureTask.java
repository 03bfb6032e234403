/*
 * Runnable given to MainThread.runOnMainThread that passes a result from the manager's default
 * ErrorProcessor to dispatchFailure; sendRequest also uses it, with status 0, for a params error.
 */
package com.solnorix.http;

class DefaultOptionFailureTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final Object result;
    private final Throwable throwable;

    DefaultOptionFailureTask(AsyncHttpTask task, int statusCode, Object result, Throwable throwable) {
        this.task = task;
        this.statusCode = statusCode;
        this.result = result;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        this.task.dispatchFailure(statusCode, result, throwable);
    }
}

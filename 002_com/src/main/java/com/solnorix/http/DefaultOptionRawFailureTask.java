/*
 * Runnable for a failure when the manager's default options have no ErrorProcessor: the raw error
 * body becomes the result that goes to dispatchFailure along with the throwable.
 */
package com.solnorix.http;

class DefaultOptionRawFailureTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final String message;
    private final Throwable throwable;

    DefaultOptionRawFailureTask(AsyncHttpTask task, int statusCode, String message, Throwable throwable) {
        this.task = task;
        this.statusCode = statusCode;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        this.task.dispatchFailure(statusCode, message, throwable);
    }
}

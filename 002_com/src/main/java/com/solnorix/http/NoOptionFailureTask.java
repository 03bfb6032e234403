/*
 * Runnable for a failure when neither the task nor the manager has ResponseOptions: the raw error
 * body and the throwable go straight to dispatchFailure.
 */
package com.solnorix.http;

class NoOptionFailureTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final String message;
    private final Throwable throwable;

    NoOptionFailureTask(AsyncHttpTask task, int statusCode, String message, Throwable throwable) {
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

/*
 * Runnable that passes the output of the task's own ErrorProcessor, together with the original
 * throwable, to dispatchFailure.
 */
package com.solnorix.http;

class SetOptionFailureTask implements Runnable {
    final AsyncHttpTask task;
    private final int statusCode;
    private final Object result;
    private final Throwable throwable;

    SetOptionFailureTask(AsyncHttpTask task, int statusCode, Object result, Throwable throwable) {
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

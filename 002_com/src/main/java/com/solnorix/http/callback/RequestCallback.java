package com.solnorix.http.callback;

import com.solnorix.http.AsyncHttpTask;

/**
 * Receives the life cycle of an {@link AsyncHttpTask}: start, the processed result of a success or
 * a failure, upload progress and cancel. Every method runs on the main thread.
 */
public interface RequestCallback<T> {

    void onStart(AsyncHttpTask task);

    void handleSuccess(AsyncHttpTask task, int statusCode, T result);

    void handleFailure(AsyncHttpTask task, int statusCode, T result, Throwable throwable);

    /**
     * args holds the bytes written and the total size, both as Long.
     */
    void onProgress(AsyncHttpTask task, Object... args);

    void onCancel(AsyncHttpTask task);
}

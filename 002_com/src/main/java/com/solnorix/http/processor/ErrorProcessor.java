package com.solnorix.http.processor;

/**
 * Turns a failed response (status code, body if any, cause) into the task's result. Runs on the
 * worker thread.
 */
public interface ErrorProcessor<T> {

    T process(int statusCode, String content, Throwable throwable);
}

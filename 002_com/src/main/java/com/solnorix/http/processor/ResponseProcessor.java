package com.solnorix.http.processor;

/**
 * Turns the text of a successful response into the task's result. Runs on the worker thread.
 */
public interface ResponseProcessor<T> {

    T processResponse(int statusCode, String content);
}

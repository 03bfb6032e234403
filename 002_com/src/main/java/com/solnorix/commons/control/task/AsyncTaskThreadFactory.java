/*
 * Creates pool threads named with a counter that starts at 1 and rises per thread, so the third
 * one is named "AsyncTask #3".
 */
package com.solnorix.commons.control.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 *
 */
final class AsyncTaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadNumber.getAndIncrement());
    }
}

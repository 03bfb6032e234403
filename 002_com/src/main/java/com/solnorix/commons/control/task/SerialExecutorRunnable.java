/*
 * Wraps a runnable for the serial executor so that the executor is told to start the next queued
 * runnable whether this one returns or throws.
 */
package com.solnorix.commons.control.task;

/**
 * Runnable所属类
 *
 */
class SerialExecutorRunnable implements Runnable {

    final AsyncTask.SerialExecutor serialExecutor;
    final Runnable runnable;

    /**
     * 构造函数
     *
     * @param serialExecutor
     * @param runnable
     */
    SerialExecutorRunnable(AsyncTask.SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.runnable = runnable;
    }

    /**
     * 执行
     */
    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            // Placed in finally so an exception cannot stall the queue.
            serialExecutor.scheduleNext();
        }
    }
}

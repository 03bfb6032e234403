/*
 * Provides the base for background tasks, with two shared executors and a handler that delivers
 * results and progress to subclass callbacks. A bounded thread pool runs the work, and the serial
 * executor queues runnables and hands them to that pool one at a time, starting the next only when
 * the previous one ends. Result messages reach finish, which calls onCancelled(result) instead of
 * onPostExecute when the cancel flag is set, and then marks the task FINISHED.
 */
package com.solnorix.commons.control.task;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"JavaDoc"})
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Indicates the current status of the task.
     */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link AsyncTask#onPostExecute} has finished.
         */
        FINISHED
    }

    private volatile Status status;
    private final AtomicBoolean cancelled = new AtomicBoolean();

    protected void onCancelled() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    // The default forwards to the no-argument onCancelled, so a subclass may override either form.
    protected void onCancelled(Result result) {
        onCancelled();
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    // Example: with 4 processors the pool keeps 5 core threads and may grow to 9.
    private static final int corePoolSize = cpuCount + 1;
    private static final int maximumPoolSize = cpuCount * 2 + 1;
    private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();
    // Capacity 128: the pool adds threads beyond the core count only once this queue is full, and
    // it rejects work when the queue is full and all maximum threads are busy.
    private static final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * 使用的线程池
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
            maximumPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * 串行执行任务
     */
    public static final Executor serialExecutor = new SerialExecutor();

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable r) {
            // The wrapper calls scheduleNext when the runnable ends, which keeps the chain moving.
            tasks.offer(new SerialExecutorRunnable(this, r));
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * This is synchronized on the same instance as execute, so active and the deque change
         * together. When the deque is empty, active becomes null, and the next execute restarts
         * the chain.
         */
        protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                threadPoolExecutor.execute(active);
            }
        }
    }

    // The no-argument Handler constructor ties this handler to the looper of the thread that
    // initializes this class.
    private static final InternalHandler handler = new InternalHandler();
    private static class TaskMessage<Data> {
        AsyncTask task;
        Data[] data;
    }
    private static class InternalHandler extends Handler {
        public InternalHandler() {  }
        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a TaskMessage, and message codes other than the two below are
            // ignored.
            TaskMessage result = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }

    private static volatile Executor defaultExecutor = serialExecutor;

    /**
     * 是否取消
     * @return
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }
}

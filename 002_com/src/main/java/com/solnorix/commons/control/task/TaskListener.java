/*
 * Callback contract for task progress: status, start (optionally with extra data), error, result
 * and finish. NO_OP_LISTENER is a shared instance that ignores everything. TaskListenerAdapter
 * gives empty bodies so subclasses override only the callbacks they need.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

import com.solnorix.commons.exception.ErrorCode;

public interface TaskListener<T> {
    /**
     * One shared NoOpTaskListener, declared raw so it can stand in for a listener of any result
     * type.
     */
    TaskListener NO_OP_LISTENER = new NoOpTaskListener();

    void onStatus(TaskResult.Status status);

    void onStartWithExtra(final BaseWLQQTask<T> task, final Object extraData);

    void onStart(final BaseWLQQTask<T> task);

    void onError(ErrorCode errorCode);

    void onResult(T result);

    void onFinish(final BaseWLQQTask<T> task);

    /**
     * Every callback is empty. activity is stored, and the adapter itself does not use it, leaving
     * it for subclasses.
     */
    class TaskListenerAdapter<T> implements TaskListener<T> {
        protected Activity activity;

        public TaskListenerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStatus(TaskResult.Status status) {

        }

        @Override
        public void onStartWithExtra(final BaseWLQQTask<T> task, final Object extraData) {
        }

        @Override
        public void onStart(final BaseWLQQTask<T> task) {

        }

        @Override
        public void onError(ErrorCode errorCode) {

        }

        @Override
        public void onResult(T result) {

        }

        @Override
        public void onFinish(final BaseWLQQTask<T> task) {

        }
    }
}

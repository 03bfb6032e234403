/*
 * Empty TaskListener whose callbacks all do nothing. It backs the shared
 * TaskListener.NO_OP_LISTENER, so code can call listener methods without checking for null.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.exception.ErrorCode;

final class NoOpTaskListener implements TaskListener {

    @Override
    public void onStatus(TaskResult.Status status) {
    }

    @Override
    public void onStartWithExtra(final BaseWLQQTask task, final Object extraData) {
    }

    @Override
    public void onStart(final BaseWLQQTask task) {

    }

    @Override
    public void onError(ErrorCode errorCode) {

    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onFinish(final BaseWLQQTask task) {

    }
}

/*
 * Holds the activity, request parameters and either a task or a TaskDelegate for one task run.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

public class TaskContext {
    private Activity activity;
    private RequestParams2 params;
    private TaskDelegate target;
    private BaseWLQQTask task;

    public TaskContext(final Activity activity, final BaseWLQQTask task, final RequestParams2 params) {
        this.activity = activity;
        this.params = params;
        this.task = task;
    }

    /**
     * Each constructor sets only one of task and target, and getters for the other return null.
     */
    public TaskContext(final Activity activity, final TaskDelegate target, final RequestParams2 params) {
        this.activity = activity;
        this.target = target;
        this.params = params;
    }

    public Activity getActivity() {
        return activity;
    }

    public TaskDelegate getTaskDelegate() {
        return target;
    }

    public RequestParams2 getRequestParams() {
        return params;
    }

    public BaseWLQQTask getTask() {
        return task;
    }
}

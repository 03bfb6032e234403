/*
 * Pairs building a task from parameters with running it, so a request can be sent again.
 */
package com.solnorix.commons.control.task;

/**
 * 能重新创建并执行任务的对象；会话失效重新登录后，用原来的参数重新发出被中断的请求
 */
public interface TaskDelegate {

    BaseWLQQTask createTask(RequestParams2 params);

    void execute(BaseWLQQTask task);
}

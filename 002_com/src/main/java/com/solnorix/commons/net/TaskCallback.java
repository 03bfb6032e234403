package com.solnorix.commons.net;

import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.exception.ErrorCode;

/**
 * 任务回调接口.
 *
 */
public interface TaskCallback<T> {

    /**
     * 请求成功返回数据.
     *
     * @param data 请求返回的数据.
     */
    public void onResult(T data);

    /**
     * 请求失败的错误信息.
     */
    public void onError(ErrorCode errorCode, TaskResult.Status status, Throwable e);

}

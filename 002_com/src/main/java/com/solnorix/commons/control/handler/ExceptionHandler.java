package com.solnorix.commons.control.handler;

import com.solnorix.commons.control.error.ErrorHandler;

/**
 * 任务注册的错误处理器，见BaseWLQQTask.registerExceptionHandler
 */
public interface ExceptionHandler extends ErrorHandler {
}

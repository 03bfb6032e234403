/*
 * Shared background HandlerThread that is created at class load but started lazily by getInstance.
 * When the old thread has terminated, getInstance swaps in a fresh one, then starts the thread if
 * it is still new.
 */
package com.solnorix.commons.thread;

import android.os.HandlerThread;

/**
 * 后台工作线程
 */
public class WorkerThread extends HandlerThread {
  private static final String threadName = WorkerThread.class.getSimpleName();
  private static WorkerThread instance = new WorkerThread();

  private WorkerThread() {
    super(threadName);
  }

  public static synchronized WorkerThread getInstance() {
    if (instance.getState() == Thread.State.TERMINATED) {
      instance = new WorkerThread();
    }
    instance.ensureStarted();
    return instance;
  }

  private void ensureStarted() {
    if (getState() == Thread.State.NEW) {
      start();
    }
  }
}

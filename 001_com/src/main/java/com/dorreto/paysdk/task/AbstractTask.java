/*
 * Base for the engine's steps: startTask stores the listener and calls the subclass's
 * startTaskDelegate, later screen events arrive through onEvent, and a subclass stores a result
 * and calls taskFinished, after which the engine reads isSucceed and getResultData.
 */
package com.dorreto.paysdk.task;

import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.EngineContext;

public abstract class AbstractTask {
	/**
	 * Set to the runtime class name only in startTask, so it is null before then.
	 */
	protected String TAG;

	protected EngineContext mContext;

	/**
	 * 任务执行结果
	 */
	protected VFSDKResultModel resultData;

	/**
	 * 业务内部处理码
	 */
	protected int taskCode;

	protected TaskListener taskListener;

	public AbstractTask(EngineContext context) {
		this.mContext = context;
	}

	/**
	 * Final, so the listener and TAG are set before any subclass work begins; subclass callbacks
	 * call taskListener and would fail if it were still null.
	 */
	public final void startTask(TaskListener listener) {
		this.taskListener = listener;
		TAG = this.getClass().getName();
		Logger.i("VFSDK", "start task:" + TAG);
		startTaskDelegate();
	}

	public VFSDKResultModel getResultData() {
		return resultData;
	}

	public void setResultData(VFSDKResultModel resultData) {
		this.resultData = resultData;
	}

	public int getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(int taskCode) {
		this.taskCode = taskCode;
	}

	public void finishTask() {
		Logger.i("VFSDK", "finish task:" + TAG);
	}

	public void onEvent(int eventCode, Bundle bundle) {

	}

	/**
	 * 处理Activity显示的第一次回调
	 */
	protected void handleActivityFirstShowEvent(int eventCode, Bundle bundle) {
		if (Integer.MIN_VALUE == eventCode) {// 表明是第一次显示界面，任务启动成功
			// 通知Engine任务执行完毕
			this.taskListener.taskFinished(this);
		}
	}

	/**
	 * 具体的任务在这个方法中启动
	 */
	protected abstract void startTaskDelegate();

	/**
	 * 任务执行结果是否成功
	 */
	public abstract boolean isSucceed();

	public static interface TaskListener {
		void taskFinished(AbstractTask task);
	}
}

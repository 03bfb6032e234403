/*
 * Runs an ordered chain of tasks for one SDK flow. A subclass fills taskChain in
 * initEngineDelegete, startEngine starts the task at index 0, and each task reports back through
 * taskFinished, which either reports a failure or advances cursorStep and starts the next task.
 * When no task follows, the result that getNotifiyResult builds from the last task goes to the
 * context's pay listener. cursorStep is the state shared by taskFinished, onEvent, insertTask and
 * the step-back methods, and activities register here so finishAllActivity can close them
 * together.
 */
package com.dorreto.paysdk.engine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.engine.impl.DefaultEngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Engine implements AbstractTask.TaskListener, EngineActivity.ActivityListener {

	/**
	 * Tasks run in list order, and cursorStep is the index of the one running now; entries can be
	 * inserted after the cursor or removed while the flow runs.
	 */
	protected ArrayList<AbstractTask> taskChain = new ArrayList<AbstractTask>();

    /**
     * 成功时回调
     */
	protected abstract void onSucceed();

    /**
     * 失败时回调
     */
	protected abstract void onFail(AbstractTask lastTask);

    /**
     * 初始化引擎
     */
	protected abstract void initEngineDelegete(EngineContext engineCtx);

    /**
     * 每个Task执行结束
     */
	protected abstract void preTaskFinished(AbstractTask lastTask);

    /**
     * 回调给用户结果
     */
	protected abstract VFSDKResultModel getNotifiyResult(AbstractTask lastTask);

    /**
     * 引擎中的游标
     */
	protected int		 cursorStep;

	protected EngineContext engineContext;

    /**
     * Keyed by hashCode, so registering the same activity twice keeps a single entry.
     */
    private Map<Integer, EngineActivity> activityMap = new HashMap<Integer, EngineActivity>();

    public void pushActivity(EngineActivity activity) {
        Logger.d("pushActivity: " + (activity != null ? activity.getClass().getSimpleName() : "null"));
        if (activity != null) {
            activityMap.put(activity.hashCode(), activity);
        }
    }

    /**
     * engineContext must already be set by startEngine, because it is read here before the null
     * check on the listener.
     */
    public void activityFinish(EngineActivity activity) {
        Logger.d("activityFinish: " + (activity != null ? activity.getClass().getSimpleName() : "null"));
        if (activity != null) {
            if (this.engineContext.getCompleteListener() != null) {
                this.engineContext.getCompleteListener().onComplete(null);
            }
            activityMap.remove(activity.hashCode());
        }
    }

    @Override
    public void finishAllActivity() {
        Logger.d("finishAllActivity");
        // Each registered activity is finished, but its map entry is not removed here.
        Collection<EngineActivity> activities = activityMap.values();
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 开始执行Task
     */
	public final void startEngine(EngineContext engineContext) {
        Logger.d("startEngine");
		// The context is stored before init so subclass hooks that read the engineContext field,
		// such as preTaskFinished creating SetPaymentPwdTaskImpl, can use it.
		this.engineContext = engineContext;
        if (this.engineContext instanceof DefaultEngineContext) {
            if (((DefaultEngineContext) this.engineContext).getEntryActivity() != null) {
                ((DefaultEngineContext) this.engineContext).getEntryActivity().bindEngine(this, this.engineContext);
            }
        }

		init(engineContext);
		fire();
	}

	protected void init(EngineContext engineContext) {
        Logger.d("init");
		this.cursorStep = 0;
		initEngineDelegete(engineContext);
	}

	private void fire() {
        Logger.d("fire");
		// If initEngineDelegete added no task, get throws IndexOutOfBoundsException here.
		AbstractTask frist = taskChain.get(cursorStep);
		frist.startTask(this);
	}

	/**
	 * 默认处理成功时，执行下一步
	 */
	public void taskFinished(AbstractTask lastTask) {
        Logger.d("taskFinished: " + (lastTask != null ? lastTask.getClass().getSimpleName() : "null"));
                // 设置密码的任务结束后从链中移除，游标回退两步
                if (lastTask instanceof SetPaymentPwdTaskImpl) {
                        // Example: in [UI, Auth, SetPwd, Check], SetPwd runs at cursor 2, so it
                        // leaves the cursor at 0 and the chain as [UI, Auth, Check]. Neither
                        // branch starts another task, and only the failure branch reports to the
                        // caller.
                        if (lastTask.isSucceed()) {
                                setMarkToPreviousTaskByStep(2);
                                taskChain.remove(lastTask);
                        } else {
                                setMarkToPreviousTaskByStep(2);
                                taskChain.remove(lastTask);
                                notifyTaskCallerFailed(lastTask);
                        }
                } else {
                        // 仅在成功时才回调子类的preTaskFinished
                        if (lastTask.isSucceed()) {
                                preTaskFinished(lastTask);
                        }

                        // A failed task has already been reported inside notifyTaskCallerFailed;
                        // postTaskFailed then runs and no further task starts.
                        if (notifyTaskCallerFailed(lastTask)) {
                                postTaskFailed(lastTask);
                        } else {
                                AbstractTask task = fetchNextTask();
                                if (task != null) {
                                        // The cursor moves before the task starts, so
                                        // getCurrentTask and onEvent already route to the new task
                                        // while it runs.
                                        ++cursorStep;
                                        runTask(task);
                                } else {
                                        Log.i("VFSDK", "Engine has no more task.");
                                        // At the end of the chain, the last finished task supplies
                                        // the flow's outcome.
                                        notifyCaller(lastTask);
                                }
                        }
                }
        }

	/**
	 * 获取下一步的执行Task
	 */
	private AbstractTask fetchNextTask() {
        Logger.d("fetchNextTask");
		// Example: chain size 3 with cursor 2 gives next 3, so null is returned and the flow ends.
		int next = cursorStep + 1;
		if (next < taskChain.size()) {
			return taskChain.get(next);
		}
		return null;
	}

	protected final void runTask(AbstractTask nextTask) {
        Logger.d("runTask: " + (nextTask != null ? nextTask.getClass().getSimpleName() : "null"));
		if (nextTask != null) {
			Log.i("VFSDK", "next task is:" + nextTask.getClass().getName());
			nextTask.startTask(this);
		}
	}

    /**
     * 通知任务失败
     */
	protected boolean notifyTaskCallerFailed(AbstractTask task) {
        Logger.d("notifyTaskCallerFailed: " + (task != null ? task.getClass().getSimpleName() : "null"));
		// Returns true only for a failed task, whose result has then already gone to the caller; a
		// successful task triggers no callback here.
		if (!task.isSucceed()) {
			Log.i("VFSDK", task.getClass().getName() + " is Failed");
			notifyCaller(task);
		}

		return !task.isSucceed();
	}

	private final void notifyCaller(AbstractTask task) {
        Logger.d("notifyCaller: " + (task != null ? task.getClass().getSimpleName() : "null"));
		// payListener is the context's wrapper, so the caller's listener and then the complete
		// listener receive this result.
		VFSDKResultModel vfsdkResultModel = getNotifiyResult(task);
		if (engineContext.payListener != null)
			engineContext.payListener.onFinished(vfsdkResultModel);
	}

	public final AbstractTask getCurrentTask() {
		AbstractTask task = taskChain.get(cursorStep);
        Logger.d("getCurrentTask: " + (task != null ? task.getClass().getSimpleName() : "null"));
		return task;
	}

	public final EngineContext getEngineContext() {
		return engineContext;
	}

	public final void setEngineContext(EngineContext engineContext) {
		this.engineContext = engineContext;
	}

	/**
	 * 在运行期间，插入一个Task
	 */
	protected void insertTask(AbstractTask task) {
        Logger.d("insertTask: " + (task != null ? task.getClass().getSimpleName() : "null"));
		// Putting the task right after the cursor makes fetchNextTask return it next. Example:
		// cursor 1 in [UI, Auth, Check] gives [UI, Auth, New, Check]; at the last index it is
		// appended, with the same effect.
		int next = cursorStep + 1;
		if (next < taskChain.size()) {
			taskChain.add(next, task);
		} else {
			taskChain.add(task);
		}
	}

    public void setMarkToPreviousTask() {
        Logger.d("setMarkToPreviousTask");
		// Only the cursor moves, with no bounds check, and no task is started.
		--cursorStep;
    }
    public void setMarkToPreviousTaskByStep(int step){
        Logger.d("setMarkToPreviousTaskByStep");
        cursorStep -= step;
    }
	@Override
	public void onEvent(int eventCode, Bundle arg) {
        AbstractTask abstractTask = getCurrentTask();
        Logger.d("onEvent, code: " + eventCode + ", " + "task: " + (abstractTask != null ? abstractTask.getClass().getSimpleName() : "null"));
		// Activity events go to whichever task cursorStep points at.
		abstractTask.onEvent(eventCode, arg);
	}
	protected void postTaskFailed(AbstractTask currentTask) {}
	public boolean isFinishEnd() {
        Logger.d("isFinishEnd");
		// Example: three tasks with cursor 2 gives true.
		return cursorStep == (taskChain.size() - 1);
	}
	
    /**
     * 终止流程
     */
	public void abort() {
		// Reports cancellation with result code -1 and leaves the cursor, the tasks and the
		// activities unchanged.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(-1);
		resultModel.setMessage("操作取消！");

		if (engineContext.payListener != null) {
			engineContext.payListener.onFinished(resultModel);
		}
	}
}

/*
 * Runs a query as a single-task chain holding only QueryTaskImpl. No task is ever inserted, and
 * the notified result is the data of the task passed in, whether or not it succeeded.
 */
package com.dorreto.paysdk.engine.impl;

import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.impl.QueryTaskImpl;

public class QueryEngine extends Engine {

	@Override
	protected void initEngineDelegete(EngineContext engineContext) {
		
		AbstractTask queryTask = new QueryTaskImpl(engineContext);
		taskChain.add(queryTask);
	}

	@Override
	protected void preTaskFinished(AbstractTask task) {
		
	}

	@Override
	protected void onFail(AbstractTask task) {
		
	}

	@Override
	protected void onSucceed() {
		
	}

	@Override
	protected VFSDKResultModel getNotifiyResult(AbstractTask task) {
		// Both branches read task.getResultData(), so the new model built here is always replaced.
		VFSDKResultModel resultModel = new VFSDKResultModel();
        if (!task.isSucceed()) {
        	resultModel = task.getResultData();
        } else {
        	resultModel = task.getResultData();
        }
        return resultModel;
	}

}

/*
 * Base for a query request holding the engine context; doQueryAction answers its listener with a
 * JSON result or a failure code and message.
 */
package com.dorreto.paysdk.task;

import com.dorreto.paysdk.engine.EngineContext;

import org.json.JSONObject;

public abstract class QueryAction {
	protected EngineContext mContext;

	public QueryAction(EngineContext context) {
		mContext = context;
	}

	public abstract void doQueryAction(OnQueryActionListener listener);

	public static interface OnQueryActionListener {
		void onSuccess(JSONObject result);

		void onFailure(int code, String msg);
	}
}

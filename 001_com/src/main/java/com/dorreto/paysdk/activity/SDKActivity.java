/*
 * Abstract base activity that stores the Engine and EngineContext passed to bindEngine, replacing
 * any earlier pair each call.
 */
package com.dorreto.paysdk.activity;

import com.dorreto.ofa.app.VFinActivity;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;

public abstract class SDKActivity extends VFinActivity {

	private Engine mEngine;
    private EngineContext mEngineContext;
	
	public void bindEngine(Engine engine, EngineContext engineContext) {
		mEngine = engine;
        mEngineContext = engineContext;
	}

}

package com.dorreto.paysdk.activity;

import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;

/**
 * 启动 SDK 流程的页面。VFPaySdk 的各个入口把调用方的 Activity 当作它，引擎启动时把自己和
 * 上下文绑定给它。所有 VFinActivity（钱包页面和 SDKActivity）都是 SDKEntry。
 */
public interface SDKEntry {

	void bindEngine(Engine engine, EngineContext engineContext);
}

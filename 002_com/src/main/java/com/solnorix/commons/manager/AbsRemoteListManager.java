/*
 * Generic base whose value type is List<T>, with enums for a list's load states and load actions;
 * it adds no behaviour.
 */
package com.solnorix.commons.manager;

import com.solnorix.commons.map.MapBase;

import java.util.List;

/**
 * 列表业务管理基类。
 */
public abstract class AbsRemoteListManager<T> extends MapBase<List<T>> {

	public enum State {
		IDLE, LOADING, ERROR, ALL_LOADED
	}

	public enum Action {
		LOAD_MORE, REFRESH
	}
}

/*
 * Holds a list of broadcast dispatchers and hands each crash record to all of them. The
 * copy-on-write list lets registration happen while a dispatch loop is running without disturbing
 * that loop.
 */
package com.dorreto.ofa.clog.core;

import com.dorreto.ofa.clog.core.impl.BClog2ToolBroadcastDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 崩溃日志管理：把崩溃信息分发给注册的每个分发器
 */
public class BocopClogManager {

    private final List<BClog2ToolBroadcastDispatcher> mDispatchers = new CopyOnWriteArrayList<BClog2ToolBroadcastDispatcher>();

    /**
     * 同一个分发器只注册一次
     */
    public void registerDispatcher(BClog2ToolBroadcastDispatcher dispatcher) {
        if (dispatcher != null && !mDispatchers.contains(dispatcher)) {
            mDispatchers.add(dispatcher);
        }
    }

    /**
     * 分发给所有分发器；某个分发器失败时其余的照常分发，最后抛出第一个失败
     */
    public void dispatch(CrachInfo info) throws ClogDispatchException {
        // Only the first failure is kept and later ones are dropped, but every dispatcher still
        // gets its call before the throw.
        ClogDispatchException first = null;
        for (BClog2ToolBroadcastDispatcher dispatcher : mDispatchers) {
            try {
                dispatcher.dispatch(info);
            } catch (ClogDispatchException e) {
                if (first == null) {
                    first = e;
                }
            }
        }
        if (first != null) {
            throw first;
        }
    }
}

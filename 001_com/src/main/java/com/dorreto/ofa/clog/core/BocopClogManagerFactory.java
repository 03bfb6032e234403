/*
 * Lazily creates one shared crash-log manager; the synchronized getter makes concurrent first
 * calls get the same instance.
 */
package com.dorreto.ofa.clog.core;

import android.content.Context;

/**
 * 崩溃日志管理器的工厂，一个进程只有一个默认管理器
 */
public class BocopClogManagerFactory {

    private static BocopClogManager sDefaultManager;

    private BocopClogManagerFactory() {
    }

    public static synchronized BocopClogManager getDefaultAppCLogManager(Context context) {
        if (sDefaultManager == null) {
            sDefaultManager = new BocopClogManager();
        }
        return sDefaultManager;
    }
}

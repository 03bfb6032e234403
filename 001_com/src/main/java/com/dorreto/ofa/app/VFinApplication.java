/*
 * Sets up logging, preferences and crash reporting for a given Context; it is a plain object, not
 * an Application subclass. The constructor registers a logger, initialises SharedPreferenceUtil
 * and replaces the default uncaught exception handler. On a crash the handler builds crash info,
 * dispatches it through the clog manager, writes it to logcat, and then hands off either to the
 * previous handler or to the registered OnCrashedListener. onTerminate removes the logger that
 * init added.
 */
package com.dorreto.ofa.app;

import android.content.Context;
import android.util.Log;

import com.dorreto.ofa.clog.core.BocopClogManager;
import com.dorreto.ofa.clog.core.BocopClogManagerFactory;
import com.dorreto.ofa.clog.core.ClogDispatchException;
import com.dorreto.ofa.clog.core.CrachInfo;
import com.dorreto.ofa.clog.core.impl.BClog2ToolBroadcastDispatcher;
import com.dorreto.ofa.clog.core.utils.BUtils;
import com.dorreto.ofa.log.ILogger;
import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.log.PrintToLogCatLogger;
import com.dorreto.ofa.utils.SharedPreferenceUtil;

public class VFinApplication {
	
	public static final String TAG = VFinApplication.class.getSimpleName();
	
	public Context context;

    private OnCrashedListener mOnCrashedListener;

    private Thread.UncaughtExceptionHandler mDefaultUncaughtHandler;
    
    private ILogger mLogger;

    public VFinApplication(Context context) {
        this.context = context;
        // init runs inside the constructor, so subclass overrides of getLogger or initCrashHander
        // run before the subclass's own fields are initialised.
        init(context);
    }

    public void init(Context context) {
    	mLogger = getLogger();
    	Logger.addLogger(mLogger);
    	SharedPreferenceUtil.init(context);
        initCrashHander();
    }

    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void onTerminate() {
    	Logger.removeLogger(mLogger);
    }
    
    public ILogger getLogger() {
    	return new PrintToLogCatLogger();
    }
    
    
    /**
     * installs a default uncaught exception handler that dispatches crash info
     */
    protected void initCrashHander() {

        /**
         * save the defaultUncaughtHandler
         */
        mDefaultUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();

        // the bocop clog manager
        final BocopClogManager manager = BocopClogManagerFactory.getDefaultAppCLogManager(context);
        // Registered before the new handler is installed, so every dispatched crash reaches the
        // broadcast dispatcher.
        BClog2ToolBroadcastDispatcher bclog2 = new BClog2ToolBroadcastDispatcher(context);
        manager.registerDispatcher(bclog2);

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                CrachInfo info = BUtils.buildCrachInfo(context, thread, ex);

                try {
                    manager.dispatch(info);
                } catch (ClogDispatchException e) {
                    // A failed dispatch is only printed; the crash is still logged and handled
                    // below.
                    e.printStackTrace();
                }

                Log.e(TAG, info.getMessage());
                Log.e(TAG, info.getStack());

                // Read at crash time, so a listener registered after init still takes effect.
                if (mOnCrashedListener == null) {
                    mDefaultUncaughtHandler.uncaughtException(thread, ex);
                } else {
                    try {
                        boolean fatalMessage = mOnCrashedListener.uncaughtException(thread, ex, info, manager);
                        if (fatalMessage) {
                            exitApp();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * registers the crash listener; may only be set once
     * 
     * @param listener
     */
    protected void setOnCrashedListener(OnCrashedListener listener) {
        // The listener can be set only once: a second call fails even with the same listener.
        if (mOnCrashedListener != null) {
            throw new IllegalStateException("OnCrashedListener already exists");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener con not be null");
        }

        mOnCrashedListener = listener;
    }

    public static interface OnCrashedListener {
        /**
         * uncaught exception has been occur
         * 
         * @param t
         * @param e
         * @param info
         * @param manager
         * @return true to exit the app, false to keep it running
         */
        public boolean uncaughtException(Thread t, Throwable e, CrachInfo info, BocopClogManager manager);
    }
}

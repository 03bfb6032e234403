/*
 * Sets up state for the whole process when the app starts: the map SDK, the context holder, the
 * default preferences, a readable database, analytics, the HTTP client and the error-code
 * registry. The rest of the app reads these through static getters, which return null until
 * onCreate has run. Subclasses supply the home and login activity classes. onTerminate closes the
 * database and shuts down the HTTP client.
 */
package com.solnorix.commons.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;
import com.solnorix.analytics.AnalyticsTracker;
import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.control.task.exception.ErrorCodeRegistry;
import com.solnorix.commons.database.DatabaseHelper;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.proxy.b.ProxyManager;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.HostProvider;
import com.solnorix.http.HttpClientConfiguration;
import com.solnorix.http.HttpClientManager;
import com.solnorix.http.callback.RequestCallback;

/**
 * <p/>
 * 程序入口,在{@code onCreate()}中:
 * <p/>
 * 1、初始化BaiduMap SDK
 * <p/>
 * 2、初始化各项资源属性
 */
public abstract class BelteTiaApplication extends Application {

    /**
     * Package-private, so TaskErrorToastListener in the same package can read it directly for its
     * toasts.
     */
    static Context appContext;

    private static SQLiteDatabase database;

    private static SharedPreferences preferences;

    private static Class mainActivityClass;

    /**
     * Set only as the last step of onCreate.
     */
    private static boolean initialized;

    /**
     * Created with the application and passed to the HTTP client as its default task listener, so
     * failed requests can show toasts.
     */
    private RequestCallback taskListener = new TaskErrorToastListener(this);

    /**
     * The login state is kept in preferences, not in a field, so it lasts across restarts. It
     * needs onCreate to have set the preferences first.
     */
    public static void setLoggedOn(boolean isLoggedOn) {
        PreferenceStore.putBooleanPref("isLoggedOn", isLoggedOn);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences getPreferences() {
        return BelteTiaApplication.preferences;
    }

    public static SQLiteDatabase getDatabase() {
        return BelteTiaApplication.database;
    }

    public static Class getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * True once onCreate has finished.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isLoggedOn() {
        return PreferenceStore.getBooleanPref("isLoggedOn", false);
    }

    /**
     * Connect and response timeouts are 30000 ms each, with 3 retries 1000 ms apart and at most 10
     * connections. Error codes are registered once the configuration is applied.
     */
    private void initHttpClient() {
        HttpClientConfiguration config = new HttpClientConfiguration.Builder()
                .connectTimeout(30000)
                .responseTimeout(30000)
                .retry(3)
                .retryTimeout(1000)
                .maxConnections(10)
                .defaultTaskListener(taskListener)
                .build();

        HttpClientManager.getInstance().applyConfiguration(config);

        initErrorCodes();
    }

    private void initErrorCodes() {
        ErrorCodeRegistry errorCodeRegistry = ErrorCodeRegistry.getInstance();

        // The unknown-error entry is set first. The loop then also registers UNKNOWN by its code,
        // along with every other ErrorCode value.
        errorCodeRegistry.setUnknownError(
                ErrorCode.UNKNOWN.getCode(), ErrorCode.UNKNOWN.getMessage());

        for (ErrorCode errorCode : ErrorCode.values()) {
            errorCodeRegistry.putErrorCode(errorCode.getCode(), errorCode.getMessage());
        }
    }

    public abstract Class getHomeActivityClass();

    public abstract Class getLoginActivityClass();

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context is stored first, because the SDK, the ContextHolder and the
        // preferences below all use it.
        appContext = this.getApplicationContext();
        SDKInitializer.initialize(appContext);

        ContextHolder.setContext(appContext);

        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Opened once for the whole process and closed only in onTerminate.
        database = DatabaseHelper.getInstance().getReadableDatabase();
        // Calls the subclass's abstract method and caches the result, so static callers can get
        // the home class through getMainActivityClass.
        mainActivityClass = getHomeActivityClass();

        MobclickAgent.updateOnlineConfig(appContext);

        Tracker2.setInstance(new AnalyticsTracker());
        Tracker2.getInstance().init(this);

        initHttpClient();
        // Set only after every step above returns, so an exception earlier in onCreate leaves
        // isInitialized false.
        initialized = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        HostProvider.setProxyConfig(ProxyManager.getInstance());
        // The static database handle is closed here, so getDatabase callers after this point get a
        // closed database.
        BelteTiaApplication.database.close();

        HttpClientManager.getInstance().shutdown();
    }

}

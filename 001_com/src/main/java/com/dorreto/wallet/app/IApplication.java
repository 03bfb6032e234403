/*
 * Holds the wallet's process-wide singleton, built by onCreate from a context and optional host
 * providers. Construction loads the assets config into mConfig and creates the LockPatternUtils.
 * onCreate then registers the non-null providers, points the pay SDK at the configured server and
 * initializes it, and sets up a tracker and image loader when they are absent. ensureCreated does
 * the same with no providers, but only while no instance exists. Server addresses are looked up
 * per environment, and a host ServerEnvProvider overrides the env config entry.
 */
package com.dorreto.wallet.app;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.ofa.app.VFinApplication;
import com.dorreto.ofa.httpclient.expand.QosApiReporter;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.http.ErrorHandler;
import com.dorreto.paysdk.provider.LoginActivityProvider;
import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.paysdk.track.DefaultTracker;
import com.dorreto.wallet.view.LockPatternUtils;
import com.solnorix.commons.utils.ContextHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnorix.track.Tracker;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * 钱包的全局对象（不是 Android 的 Application）。插件启动时由 PluginActivator 创建，
 * 把宿主提供的各个 Provider 注册给支付 SDK，并按服务器环境给出钱包和 SDK 的服务器地址。
 * <p>
 * 配置放在 assets/wallet_config.properties：
 * <ul>
 * <li>env：没有宿主 ServerEnvProvider 时使用的环境（test、dev、pro）</li>
 * <li>server_loc.环境、sdk_server.环境：各环境的钱包服务器和 SDK 服务器地址</li>
 * <li>recharge_channel、transfer_mode 等：由 getConfig 读取</li>
 * </ul>
 */
public class IApplication extends VFinApplication {

	private static final String TAG = "IApplication";

	/** 配置文件（assets 下） */
	public static final String CONFIG_FILE = "wallet_config.properties";

	public static final String CONFIG_ENV = "env";
	private static final String CONFIG_SERVER_LOC = "server_loc.";
	private static final String CONFIG_SDK_SERVER = "sdk_server.";

	/**
	 * Replaced on every onCreate call. It is null until the first call, so getInstance can return
	 * null.
	 */
	private static IApplication sInstance;

	private final Properties mConfig = new Properties();

	private ServerEnvProvider mServerEnvProvider;

	private LockPatternUtils mLockPatternUtils;

	private IApplication(Context context) {
		super(context);
		loadConfig(context);
		mLockPatternUtils = new LockPatternUtils(context);
	}

	/**
	 * 初始化钱包：注册错误处理、登录页、服务器环境和接口质量上报，设置 SDK 服务器地址，
	 * 并初始化统计和图片加载。参数为 null 的 Provider 不注册（独立运行时没有宿主）。
	 */
	public static synchronized void onCreate(Context context, ErrorHandler errorHandler,
			LoginActivityProvider loginActivityProvider, ServerEnvProvider serverEnvProvider,
			QosApiReporter qosApiReporter) {
		IApplication app = new IApplication(context);
		// Stored before getSDKServerLoc below, so the first server lookup already follows the
		// host's environment.
		app.mServerEnvProvider = serverEnvProvider;
		sInstance = app;

		if (errorHandler != null) {
			ErrorHandler.registerErrorHandler(errorHandler);
		}
		if (loginActivityProvider != null) {
			LoginActivityProvider.registerLoginActivityProvider(loginActivityProvider);
		}
		if (serverEnvProvider != null) {
			ServerEnvProvider.registerServerEnvProvider(serverEnvProvider);
		}
		if (qosApiReporter != null) {
			QosApiReporter.register(qosApiReporter);
		}

		// For example, with env test and only server_loc.test configured, sdk_server.test is
		// missing, so the SDK gets the server_loc.test address.
		VFPaySdk.setSDKServer(app.getSDKServerLoc());
		// 读取公钥：钱包自己的登录请求（data1/data2）在第一次调用 SDK 之前就要加密
		VFPaySdk.initialize(context);
		Logger.d(TAG, "env: " + app.getEnv() + ", server: " + app.getServerLoc());

		// The tracker and ImageLoader are only set up when absent, so repeated onCreate calls keep
		// the first tracker and image loader configuration.
		if (Tracker.getInstance() == null) {
			Tracker tracker = new DefaultTracker();
			tracker.init(context);
			Tracker.register(tracker);
		}

		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	/**
	 * 没有经过插件启动（例如从 SplashActivity 独立打开）时，用当前 Context 初始化一次，
	 * 不注册任何宿主 Provider
	 */
	public static synchronized void ensureCreated(Context context) {
		// Creates the instance only while sInstance is null. It passes the application context so
		// the singleton does not hold on to the calling activity.
		if (sInstance == null && context != null) {
			onCreate(context.getApplicationContext(), null, null, null, null);
		}
		// Checked independently of sInstance, so ContextHolder is still filled when the wallet was
		// created through onCreate but nothing set the holder.
		if (ContextHolder.getContext() == null && context != null) {
			ContextHolder.setContext(context.getApplicationContext());
		}
	}

	public static IApplication getInstance() {
		return sInstance;
	}

	private void loadConfig(Context context) {
		InputStream in = null;
		// A missing or unreadable file is only logged. mConfig may then be empty, and lookups fall
		// back to defaults such as the pro environment.
		try {
			in = context.getAssets().open(CONFIG_FILE);
			mConfig.load(in);
		} catch (Exception e) {
			Logger.w(TAG, "read " + CONFIG_FILE + " error: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 当前服务器环境（小写）：宿主注册了 ServerEnvProvider 时取宿主的环境，否则取配置中的 env
	 */
	public String getEnv() {
		if (mServerEnvProvider != null) {
			ServerEnvProvider.ServerEnv env = mServerEnvProvider.getServerEnv();
			if (env != null) {
				return env.name().toLowerCase(Locale.US);
			}
		}
		String env = mConfig.getProperty(CONFIG_ENV);
		// For example, env = " Test " gives test, and a missing or empty env entry gives pro.
		return TextUtils.isEmpty(env) ? ServerEnvProvider.ServerEnv.PRO.name().toLowerCase(Locale.US)
				: env.trim().toLowerCase(Locale.US);
	}

	/**
	 * 读取配置项，env 为当前服务器环境；不存在的配置返回 null
	 */
	public String getConfig(String key) {
		// The env key goes through getEnv, so callers see the host's environment rather than the
		// file value.
		if (CONFIG_ENV.equals(key)) {
			return getEnv();
		}
		String value = mConfig.getProperty(key);
		return value == null ? null : value.trim();
	}

	/**
	 * 钱包服务器地址（接口前缀）
	 */
	public String getServerLoc() {
		return getConfig(CONFIG_SERVER_LOC + getEnv());
	}

	/**
	 * 支付 SDK 服务器地址，没有单独配置时与钱包服务器相同
	 */
	public String getSDKServerLoc() {
		String server = getConfig(CONFIG_SDK_SERVER + getEnv());
		return TextUtils.isEmpty(server) ? getServerLoc() : server;
	}

	public LockPatternUtils getLockPatternUtils() {
		return mLockPatternUtils;
	}
}

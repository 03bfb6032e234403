package com.dorreto.paysdk.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.wallet.activity.PaymentActivity;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.net.LoginRequest;
import com.dorreto.wallet.start.Flow;
import com.solnorix.android.osgiservice.ConfigurationServiceImpl;
import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.wallet.PluginActivator;

import org.apache.http.Header;
import org.apkplug.app.FrameworkFactory;
import org.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.wallet.WalletState;

/**
 * What the account-flow tests share: the wallet login as LoginActivity makes it, the wallet screen the SDK starts
 * from, the screens the engine opens, the SDK's pay-password keyboard and the result the caller gets.
 */
class AccountFlow {
	VFSDKResultModel result;

	final VFPayListener listener = new VFPayListener() {
		@Override
		public void onFinished(VFSDKResultModel model) {
			result = model;
		}
	};

	static WalletState wallet() {
		return BackendServer.state().wallet;
	}

	/** Resets the stand-in and logs the user in with LoginRequest, as the wallet does. */
	void login(String mobile) throws Exception {
		com.dorreto.wallet.start.Flow.settle();
		BackendServer.start(18080);
		wallet().reset();
		VFPaySdk.running = false;
		// the host starts the plug-in (PluginActivator) before any wallet screen runs
		BundleContext bundles = FrameworkFactory.getInstance().start(RuntimeEnvironment.getApplication())
				.getSystemBundleContext();
		bundles.registerService(ConfigurationService.class, new ConfigurationServiceImpl(), null);
		new PluginActivator().start(bundles);
		final Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] done = new boolean[1];
		final LoginRequest request = new LoginRequest(ctx, mobile, WalletState.SEED_PASSWORD);
		request.setResponseHandler(new VFinResponseHandler<UserInfo>(UserInfo.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, UserInfo user, JSONObject response) {
				user.setEncryptTicket(request.getEncryptTicket());
				DataManager.getInstance().setUserInfo(ctx, user);
				DataManager.getInstance().setEncryptTicket(ctx, request.getEncryptTicket());
				done[0] = true;
			}

			@Override
			public void onError(int statusCode, Header[] headers, ResponseError error) {
				fail("login: " + error.getMessage());
			}
		});
		request.execute();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	/** The parameter a wallet screen builds from its session. */
	static VFPayParam param() {
		UserInfo u = DataManager.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
		VFPayParam p = new VFPayParam();
		p.setUserId(u.getUid());
		p.setToken(u.getToken());
		p.setEncryptTicket(DataManager.getInstance().getEncryptTicket(RuntimeEnvironment.getApplication()));
		return p;
	}

	/** A wallet screen (a BaseActivity, so an SDKEntry) to start the SDK from. */
	static PaymentActivity entry() {
		PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		idle();
		return a;
	}

	static void idle() {
		Flow.idle();
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		Flow.waitUntil(done);
	}

	/** Opens the next screen of this class the flow starts. */
	static <T extends Activity> T open(final Class<T> cls) throws Exception {
		return Flow.open(cls);
	}

	void waitResult() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result != null;
			}
		});
	}

	/** Waits until the running engine has reached a task of this class (the earlier ones answered). */
	static void task(final Class<?> cls) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cls.isInstance(EngineFactory.getCurrentEngine().getCurrentTask());
			}
		});
	}

	/** Waits for a toast with this text. */
	static void toast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the view shows this text. */
	static void shows(final Activity a, final int id, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) a.findViewById(id)).getText().toString());
			}
		});
	}

	/** Waits for VFShowDialog's prompt (an AlertDialog) and confirms it. */
	static void confirmAlert() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void type(Activity a, int id, String text) {
		Flow.type(a, id, text);
	}

	static void click(Activity a, int id) {
		Flow.click(a, id);
	}

	/** Clicks the view showing this text (buttons wired by android:onClick). */
	static void clickText(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull(text, v);
		v.performClick();
		idle();
	}

	/** Types the digits on a pay-password keyboard (VFKeyBoardView) inside root. */
	static void keys(View root, String digits) {
		View keyboard = root.findViewById(R.id.keyboard_view);
		for (char c : digits.toCharArray()) {
			find(keyboard, String.valueOf(c)).performClick();
		}
		idle();
	}

	/** Waits for the pay-password dialog (PaymentDialog). */
	static Dialog dialog() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.keyboard_view) != null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Types the digits in the pay-password dialog and confirms. */
	static void payPassword(String digits) throws Exception {
		Dialog d = dialog();
		keys(d.getWindow().getDecorView(), digits);
		d.findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		idle();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View k = find(((ViewGroup) v).getChildAt(i), text);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}
}

package com.dorreto.wallet.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.net.LoginRequest;

import org.apache.http.Header;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.common.DataManager;
import com.solnorix.commons.utils.ContextHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import backend.wallet.WalletState;

/** What the start tests share: the stand-in reset, waiting on the HTTP answers, the screens a flow opens. */
public class Flow {

	public static WalletState wallet() {
		return BackendServer.state().wallet;
	}

	public static void reset() {
		settle();
		BackendServer.start(18080);
		wallet().reset();
		VFPaySdk.running = false;
		// statics outlive a test: the wallet starts afresh on this test's application
		ContextHolder.setContext(RuntimeEnvironment.getApplication());
		IApplication.onCreate(RuntimeEnvironment.getApplication(), null, null, null, null);
		DataManager.getInstance().cleanup();
	}

	/** Logs the user in as LoginActivity does (ticket, then the RSA-encrypted password). */
	public static void login(String mobile, String password) throws Exception {
		final Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] done = new boolean[1];
		final LoginRequest request = new LoginRequest(ctx, mobile, password);
		request.setResponseHandler(new VFinResponseHandler<UserInfo>(UserInfo.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, UserInfo user, JSONObject response) {
				user.setEncryptTicket(request.getEncryptTicket());
				DataManager.getInstance().setUserInfo(ctx, user);
				DataManager.getInstance().setEncryptTicket(ctx, request.getEncryptTicket());
				done[0] = true;
			}
		});
		request.execute();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	/** Types the digits on the pay-password dialog's keyboard and confirms. */
	public static void payPassword(String digits) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(com.dorreto.paysdk.R.id.keyboard_view) != null;
			}
		});
		Dialog d = ShadowDialog.getLatestDialog();
		for (char c : digits.toCharArray()) {
			key((ViewGroup) d.findViewById(com.dorreto.paysdk.R.id.keyboard_view), String.valueOf(c)).performClick();
		}
		d.findViewById(com.dorreto.paysdk.R.id.my_alert_dialog_ok_layout).performClick();
		idle();
	}

	private static View key(ViewGroup g, String text) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			View k = v instanceof ViewGroup ? key((ViewGroup) v, text)
					: v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
			if (k != null) {
				return k;
			}
		}
		return null;
	}

	/** Lets a screen's resend countdown run out now (its last second) and waits until resend is offered again. */
	public static void endCountdown(final Activity screen, final int button) throws Exception {
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("mResidueTime");
		f.setAccessible(true);
		f.setInt(screen, 1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(button).isEnabled();
			}
		});
	}

	/** Stops a screen's resend countdown: its Timer outlives the screen and would tick into the next test. */
	public static void stopTimer(Object screen) throws Exception {
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("mTimer");
		f.setAccessible(true);
		if (f.get(screen) != null) {
			((java.util.Timer) f.get(screen)).cancel();
		}
	}

	/**
	 * Lets the HTTP answers an earlier test left in flight (the SDK's client and its threads outlive a test) arrive
	 * and run now, before this test resets the stand-in and the SDK, not in the middle of this test's flow.
	 */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) VFinHttpClient.getInstance().getThreadPool();
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			try {
				idle();
			} catch (RuntimeException e) {
				// an earlier test's screen is gone: its late answer is not this test's concern
				e.printStackTrace();
				continue;
			}
			if (pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitUntil(Callable<Boolean> done) throws Exception {
		// by the clock, not a count of rounds: a loaded machine (CI may have 2 cores) answers slowly
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits for the next screen the flow starts (of any class when cls is null). */
	public static Intent started(final Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
					if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
						found[0] = i;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	public static <T extends Activity> T open(Class<T> cls) throws Exception {
		return start(cls, started(cls));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast MyToast showed (its own layout: the toast itself has no text). */
	public static String customToast() {
		View v = ShadowToast.getLatestToast().getView();
		return ((TextView) v.findViewById(com.dorreto.wallet.R.id.tv_content)).getText().toString();
	}

	/** Waits for a toast with this text. */
	public static void toast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}

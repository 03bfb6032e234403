package com.dorreto.wallet.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.wallet.common.DataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.wallet.WalletState;

/** What the start tests share: the stand-in reset, waiting on the HTTP answers, the screens a flow opens. */
public class Flow {

	public static WalletState wallet() {
		return BackendServer.state().wallet;
	}

	public static void reset() {
		BackendServer.start(18080);
		wallet().reset();
		VFPaySdk.running = false;
		DataManager.getInstance().cleanup();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400; i++) {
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

	/** Waits for a toast with this text. */
	public static void toast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}

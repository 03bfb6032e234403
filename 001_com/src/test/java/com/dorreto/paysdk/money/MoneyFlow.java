package com.dorreto.paysdk.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.activity.PaymentActivity;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.net.LoginRequest;

import org.apache.http.Header;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.wallet.WalletState;

/**
 * What the money-flow tests share: the wallet login the way LoginActivity makes it, the wallet screen the SDK
 * starts from, the screens the engine opens, the pay-password keyboard and the result the caller gets.
 */
class MoneyFlow {
	VFSDKResultModel result;
	int results;
	PaymentActivity entry;

	final VFPayListener listener = new VFPayListener() {
		@Override
		public void onFinished(VFSDKResultModel model) {
			result = model;
			results++;
		}
	};

	static WalletState wallet() {
		return BackendServer.state().wallet;
	}

	/** Starts the stand-in, resets its state, opens the wallet screen and logs the seeded user in with LoginRequest. */
	void login() throws Exception {
		BackendServer.start(18080);
		wallet().reset();
		VFPaySdk.running = false;
		// the wallet screen first (it opens the SDK, which reads the key the login is encrypted with)
		entry = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		idle();
		final Activity ctx = entry;
		final boolean[] done = new boolean[1];
		final LoginRequest request = new LoginRequest(ctx, WalletState.SEED_MOBILE, WalletState.SEED_PASSWORD);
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

	/** Caches the member detail as the login screen does after login (the cashier reads its balance). */
	void cacheMemberDetail() throws Exception {
		VFPayParam param = new VFPayParam();
		param.setUserId(user().getUid());
		param.setToken(user().getToken());
		param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		final boolean[] done = new boolean[1];
		VFPaySdk.VFMemberDetail(entry, param, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel model) {
				DataManager.getInstance().setMemberDetail(entry,
						JsonUtils.jsonToObject(model.getJsonResult().toString(), MemberDetail.class));
				done[0] = true;
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	UserInfo user() {
		return DataManager.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The wallet screen that starts the SDK (a BaseActivity, so an SDKEntry). */
	PaymentActivity entry() {
		return entry;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits for the intent of the next screen the flow starts. */
	static Intent started(final Class<?> cls) throws Exception {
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

	/** Opens the next screen the flow starts, as the system would. */
	static <T extends Activity> T open(Class<T> cls) throws Exception {
		T a = Robolectric.buildActivity(cls, started(cls)).setup().get();
		idle();
		return a;
	}

	void waitResult() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result != null;
			}
		});
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Waits for the pay-password dialog, types the digits on its keyboard and confirms. */
	static void payPassword(String digits) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.keyboard_view) != null;
			}
		});
		Dialog d = ShadowDialog.getLatestDialog();
		ViewGroup keyboard = (ViewGroup) d.findViewById(R.id.keyboard_view);
		for (char c : digits.toCharArray()) {
			assertNotNull(key(keyboard, String.valueOf(c)));
			key(keyboard, String.valueOf(c)).performClick();
		}
		d.findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		idle();
	}

	private static View key(ViewGroup g, String text) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ViewGroup) {
				View k = key((ViewGroup) v, text);
				if (k != null) {
					return k;
				}
			} else if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return v;
			}
		}
		return null;
	}
}

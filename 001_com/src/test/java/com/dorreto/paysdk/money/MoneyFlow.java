package com.dorreto.paysdk.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.wallet.activity.PaymentActivity;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.net.LoginRequest;
import com.dorreto.wallet.start.Flow;

import org.apache.http.Header;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.wallet.WalletState;

/**
 * What the money-flow tests share: the wallet login as LoginActivity makes it, the wallet screen the SDK starts from,
 * the screens the engine opens, the pay-password keyboard and the result the caller gets.
 */
class MoneyFlow {
	interface Cond {
		boolean ok() throws Exception;
	}

	VFSDKResultModel result;
	PaymentActivity entry;
	final VFPayListener listener = new VFPayListener() {
		@Override
		public void onFinished(VFSDKResultModel model) {
			result = model;
		}
	};

	static WalletState wallet() {
		return BackendServer.state().wallet;
	}

	static BigDecimal balance() {
		return wallet().user(WalletState.SEED_UID).balance;
	}

	/** Starts the stand-in anew, opens the wallet screen and logs the seeded user in with LoginRequest. */
	void login() throws Exception {
		com.dorreto.wallet.start.Flow.settle();
		BackendServer.start(18080);
		wallet().reset();
		VFPaySdk.running = false;
		// the wallet's provider of the server environment, as PluginActivator registers it
		ServerEnvProvider.registerServerEnvProvider(new com.solnorix.plugin.wallet.ServerEnvProvider());
		// the wallet screen first (it opens the SDK, which reads the key the login is encrypted with)
		entry = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		idle();
		final int[] done = new int[1];
		final LoginRequest request = new LoginRequest(entry, WalletState.SEED_MOBILE, WalletState.SEED_PASSWORD);
		request.setResponseHandler(new VFinResponseHandler<UserInfo>(UserInfo.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, UserInfo user, JSONObject response) {
				user.setEncryptTicket(request.getEncryptTicket());
				DataManager.getInstance().setUserInfo(entry, user);
				DataManager.getInstance().setEncryptTicket(entry, request.getEncryptTicket());
				done[0] = 1;
			}
		});
		request.execute();
		waitUntil(new Cond() {
			public boolean ok() {
				return done[0] == 1;
			}
		});
		// the member detail as the login screen caches it (the cashier reads its balance)
		VFPayParam query = param(0);
		query.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(entry, query, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel model) {
				DataManager.getInstance().setMemberDetail(entry,
						JsonUtils.jsonToObject(model.getJsonResult().toString(), MemberDetail.class));
				done[0] = 2;
			}
		});
		waitUntil(new Cond() {
			public boolean ok() {
				return done[0] == 2;
			}
		});
	}

	UserInfo user() {
		return DataManager.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The param the wallet screens fill in before they call VFPaySdk. */
	VFPayParam param(int tradeType) {
		VFPayParam param = new VFPayParam();
		param.setUserId(user().getUid());
		param.setToken(user().getToken());
		param.setTradeType(tradeType);
		return param;
	}

	static void idle() {
		Flow.idle();
	}

	static void waitUntil(Cond done) throws Exception {
		Flow.waitUntil(done::ok);
	}

	static void waitText(final Activity a, final int id) throws Exception {
		waitUntil(new Cond() {
			public boolean ok() {
				return ((TextView) a.findViewById(id)).getText().length() > 0;
			}
		});
	}

	static void waitChildren(final Activity a, final int id) throws Exception {
		waitUntil(new Cond() {
			public boolean ok() {
				return ((ViewGroup) a.findViewById(id)).getChildCount() > 0;
			}
		});
	}

	void waitResult() throws Exception {
		waitUntil(new Cond() {
			public boolean ok() {
				return result != null;
			}
		});
	}

	/** Waits for an alert of the flow and presses one of its buttons. */
	static void answer(final int button) throws Exception {
		waitUntil(new Cond() {
			public boolean ok() {
				return ShadowDialog.getLatestDialog() instanceof AlertDialog;
			}
		});
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** Waits for the intent of the next screen the flow starts. */
	static Intent started(final Class<?> cls) throws Exception {
		return Flow.started(cls);
	}

	/** Opens the next screen the flow starts, as the system would. */
	static <T extends Activity> T open(Class<T> cls) throws Exception {
		return controller(cls).get();
	}

	static <T extends Activity> ActivityController<T> controller(Class<T> cls) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(cls, started(cls)).setup();
		idle();
		return c;
	}

	/** Opens the screen the caller started for a result (a picker), picks a row and hands the result back. */
	static void pick(Activity caller, int rowId, Class<? extends Activity> cls, final int position) throws Exception {
		click(caller, rowId);
		ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(cls, req.intent).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.list_bank_name);
		waitUntil(new Cond() {
			public boolean ok() {
				return list.getAdapter() != null && list.getAdapter().getCount() > position;
			}
		});
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(caller).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	static void type(Activity a, int id, String text) {
		Flow.type(a, id, text);
	}

	static void click(Activity a, int id) {
		Flow.click(a, id);
	}

	/** Waits for the pay-password dialog, types the digits on its keyboard and confirms. */
	static void payPassword(String digits) throws Exception {
		Flow.payPassword(digits);
	}
}

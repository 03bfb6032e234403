/*
 * Starts the wallet as a plug-in and checks each route into it. HostExample registers the host
 * services and starts PluginActivator. PluginBridgeActivity is then built with a tk, a start mode
 * and a parameter bundle, and is expected to start the matching screen. One test registers the
 * host services by hand to check the environment the plug-in takes from ConfigurationService.
 * Another drives the pay SDK's handling of an expired session and of a login from another device.
 * Each test starts with Flow.reset() and ends with Flow.settle().
 */
package com.solnorix.plugin.wallet;

import static com.dorreto.wallet.start.Flow.open;
import static com.dorreto.wallet.start.Flow.started;
import static com.dorreto.wallet.start.Flow.toast;
import static com.dorreto.wallet.start.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.DialogActivity;
import com.dorreto.paysdk.activity.RetryPromptActivity;
import com.dorreto.paysdk.activity.deal.VFSelectPaymentMethodActivity;
import com.dorreto.paysdk.core.AppConfig;
import com.dorreto.paysdk.http.ErrorCode;
import com.dorreto.paysdk.http.OnErrorCallback;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.TransactionActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.start.Flow;
import com.solnorix.android.activity.LoginActivity;
import com.solnorix.host.ConfigurationService;

import org.apkplug.app.FrameworkFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/**
 * Plug-in start through the host example, the bridge the host opens, the pay SDK's answers to an expired
 * session and to a login from another device.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    @org.junit.After
    public void settleAfterTest() {
        // no late answer of this test may reach the main looper once it has ended
        com.dorreto.wallet.start.Flow.settle();
    }

    @Before
    public void setUp() {
        Flow.reset();
    }

    @Test
    public void hostExampleStartsPluginAndBridgeOpensWalletMain() throws Exception {
        new HostExample().run();
        // After the host example starts, the pay SDK points at the local server, the env is "pro",
        // and the pay SDK's login screen is the host's LoginActivity.
        assertEquals("http://127.0.0.1:18080", AppConfig.getConfig().getPaySDKServer());
        assertEquals("pro", IApplication.getInstance().getEnv());
        assertEquals(LoginActivity.class.getName(),
                com.dorreto.paysdk.provider.LoginActivityProvider.getInstance().getLoginActivityFullClassName());

        // opened as the launcher opens it: no extras, the host example hands in tk and mode
        PluginBridgeActivity bridge = Robolectric.buildActivity(PluginBridgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PluginBridgeActivity.class)).setup().get();
        // The bridge is opened without extras and still reaches the wallet main screen, because
        // the host example adds the tk and mode before it is created; the balance shown is the
        // seeded wallet's.
        WalletMainActivity main = open(WalletMainActivity.class);
        assertEquals("1000.00", ((android.widget.TextView) main.findViewById(R.id.tv_balance)).getText().toString());

        // Handing the bridge a RESULT_OK from the wallet screen makes it finish with RESULT_OK and
        // an origin_request_code extra of 102.
        shadowOf(bridge).receiveResult(new Intent(bridge, WalletMainActivity.class), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).getResultCode());
        assertEquals(102, shadowOf(bridge).getResultIntent().getIntExtra("origin_request_code", 0));
        assertTrue(bridge.isFinishing());
    }

    /**
     * Builds the bridge as a host that passes its own extras would, with the keys written out as
     * plain strings.
     */
    private PluginBridgeActivity bridge(String tk, String mode, Bundle param) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginBridgeActivity.class)
                .putExtra("tk", tk).putExtra("start_mode", mode).putExtra("param", param);
        return Robolectric.buildActivity(PluginBridgeActivity.class, intent).setup().get();
    }

    @Test
    public void historyAndPaymentModesOpenTheirScreensAndRefusedTkCloses() throws Exception {
        new HostExample().run();
        // Each mode is checked only by the screen it starts: the history mode starts
        // TransactionActivity, and the payment mode with a voucher id and amount starts the
        // payment method screen.
        bridge(HostExample.hostTk(), "START_PAYMENT_HISTORY", new Bundle());
        started(TransactionActivity.class);

        Bundle order = new Bundle();
        order.putString("voucherId", "V1");
        order.putString("money", "88.00");
        bridge(HostExample.hostTk(), "START_PAYMENT", order);
        started(VFSelectPaymentMethodActivity.class);

        // A tk the back-end does not know is refused with a toast, and the bridge finishes.
        final PluginBridgeActivity refused = bridge("no-such-tk", "START_WALLET_MAIN", new Bundle());
        toast("登录凭证已失效，请重新登录");
        assertTrue(refused.isFinishing());
    }

    @Test
    public void hostEnvironmentAndSessionTimeoutGoThroughHostServices() throws Exception {
        // The framework and services are set up here without HostExample, so this
        // ConfigurationService returns TEST and no login activity.
        BundleContext ctx = FrameworkFactory.getInstance().start(RuntimeEnvironment.getApplication()).getSystemBundleContext();
        ctx.registerService(ConfigurationService.class, new ConfigurationService() {
            public PluginWalletEnv getPluginWalletEnv() {
                return PluginWalletEnv.TEST;
            }

            public String getLoginActivity() {
                return null;
            }
        }, null);
        ctx.registerService(com.solnorix.host.HostLoginService.class, new HostExample.HostLogin(), null);
        new PluginActivator().start(ctx);
        // The TEST env reads back as "test", and the server address is the same local one.
        assertEquals("test", IApplication.getInstance().getEnv());
        assertEquals("http://127.0.0.1:18080", IApplication.getInstance().getServerLoc());

        // The one-element array lets the anonymous callback store its result; null means the
        // callback has not fired yet, which is what waitUntil polls for.
        final Boolean[] relogged = new Boolean[1];
        new WalletSessionTimeoutHandler().handleError(RuntimeEnvironment.getApplication(), ErrorCode.SESSION_TIMEOUT,
                new OnErrorCallback() {
                    public void errorCallback(boolean success, ErrorCode code) {
                        relogged[0] = success;
                    }
                });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return relogged[0] != null;
            }
        });
        assertTrue(relogged[0]);
    }

    /**
     * Reads the token of whichever user the wallet holds at the moment of the call, so values
     * taken before and after a re-login can be compared.
     */
    private static String token() {
        return DataManager.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getToken();
    }

    @Test
    public void expiredSessionRelogsThroughHostAndOtherDeviceLoginAsksToRelogin() throws Exception {
        new HostExample().run();
        bridge(HostExample.hostTk(), "START_WALLET_MAIN", new Bundle());
        started(WalletMainActivity.class);
        // The token is kept before the sessions are expired, so the test can show that the
        // re-login replaced it.
        String expired = token();
        Flow.wallet().expireSessions(WalletState.SEED_UID);
        // the card list is one pay-SDK request; the stand-in answers SESSION_TIMEOUT
        Robolectric.buildActivity(MineBankCardActivity.class).setup();
        // The retry prompt appears after the pay SDK has logged in again through the host's login
        // service.
        RetryPromptActivity retry = open(RetryPromptActivity.class);
        // logged in again through the host: the wallet holds a new, live session
        assertTrue(!expired.equals(token()) && Flow.wallet().liveSession(token()) != null);
        assertEquals("登录已过期，已为您重新登录，请重试", Flow.text(retry, com.dorreto.paysdk.R.id.tvTip1));
        // Cancel closes the prompt.
        Flow.click(retry, com.dorreto.paysdk.R.id.btnCancel);
        assertTrue(retry.isFinishing());

        // the same user logs in (0: with his wallet password) on another device; the stand-in then answers 120002
        Flow.wallet().login(Flow.wallet().user(WalletState.SEED_UID), 0);
        // The same card screen is built again, and this time the answer leads to DialogActivity
        // instead of the retry prompt.
        Robolectric.buildActivity(MineBankCardActivity.class).setup();
        DialogActivity other = open(DialogActivity.class);
        assertEquals("您的账号在另一设备登录，您被迫下线，请重新登录", Flow.text(other, com.dorreto.paysdk.R.id.tvTip1));
        // Re-login from this dialog starts the host LoginActivity registered at plug-in start, and
        // the dialog finishes.
        Flow.click(other, com.dorreto.paysdk.R.id.btnReLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}

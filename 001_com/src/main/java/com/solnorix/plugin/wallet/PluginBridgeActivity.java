/*
 * Runs a wallet login from a token, a start-mode name and a parameter Bundle read from its
 * launching intent, with optional step tracking. The activity then passes the eventual activity
 * result back to its caller. On success it stays open and waits for that result. On failure or an
 * exception it finishes at once.
 */
package com.solnorix.plugin.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.activity.SDKActivity;
import com.dorreto.paysdk.track.StepTrackManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.sdk.LoginByThirdParty;
import com.dorreto.wallet.sdk.WalletLoginListener;

public class PluginBridgeActivity extends SDKActivity {
    public static final String EXTRA_TK = "tk";
    public static final String EXTRA_START_MODE = "start_mode";
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_ORIGIN_REQUEST_CODE = "origin_request_code";
    private static final String TAG = "PluginBridgeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.setDebugOn(true);
        Logger.d(TAG, "onCreate");

        Intent intent = getIntent();
        String tk = intent.getStringExtra(EXTRA_TK);
        String startModeName = intent.getStringExtra(EXTRA_START_MODE);
        Bundle param = intent.getBundleExtra(EXTRA_PARAM);

        // valueOf throws IllegalArgumentException for a name that matches no constant, and
        // NullPointerException when the extra is missing. This happens before the try block below.
        LoginByThirdParty.StartMode startMode = LoginByThirdParty.StartMode.valueOf(startModeName);
        String trackType = startMode.getType(this);

        // A trackId of 0 means no tracking was started, for example when the start mode gives an
        // empty type. The success branch checks for this before it records a step.
        int trackId = 0;
        if (!TextUtils.isEmpty(trackType)) {
            trackId = StepTrackManager.getInstance().start(trackType);
        }

        try {
            final int finalTrackId = trackId;
            LoginByThirdParty.loginByThirdPartyRequest(this, tk, LoginByThirdParty.StartMode.valueOf(startModeName), param, new WalletLoginListener() {
                @Override
                public void onFinished(String result) {
                    Logger.d(TAG, "result: " + result);
                    // Only the exact string "success" keeps the activity open. Any other result is
                    // shown as a long toast, unless it is null or empty, and the activity then
                    // finishes.
                    if (!"success".equals(result)) {
                        if (!TextUtils.isEmpty(result)) {
                            Toast.makeText(PluginBridgeActivity.this, result, Toast.LENGTH_LONG).show();
                        }
                        PluginBridgeActivity.this.finish();
                    } else {
                        if (finalTrackId != 0) {
                            StepTrackManager.getInstance().nextStep(finalTrackId, PluginBridgeActivity.this.getString(R.string.track_step_enter));
                        }
                    }
                }
            }, trackId);
        } catch (Exception e) {
            Logger.w(TAG, "loginByThirdPartyRequest exception: " + e);
            finish();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.d(TAG, "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(TAG, "requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);

        // A result Intent is created when none came back, so the original request code can always
        // be returned under EXTRA_ORIGIN_REQUEST_CODE.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra(EXTRA_ORIGIN_REQUEST_CODE, requestCode);
        setResult(resultCode, data);

        // Shared wallet data is cleared before finishing, because this activity ends the flow
        // whatever the result code was.
        DataManager.getInstance().cleanup();

        finish();
    }
}

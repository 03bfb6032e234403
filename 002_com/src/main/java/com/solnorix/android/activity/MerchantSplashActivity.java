/*
 * Splash screen: it starts crash reporting and analytics, shows the splash image and then, after a
 * delay, runs AutoSignInRunnable. In prepareStart, a valid saved credential leads to sign-in
 * through SplashRequestTask. Access-denied errors from that task go to AccessDeniedHandler and its
 * result goes to SignInCallback. Without sign-in the screen moves straight to the next activity.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.blueware.agent.android.BlueWare;
import com.crashlytics.android.Crashlytics;
import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.handler.AccessDeniedHandler;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.LoginConfig;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.merchant.R;

import java.util.HashMap;

public class MerchantSplashActivity extends SplashActivity
{
    private void initSplashImage()
    {
        ImageView splashImageView = ((ImageView) findViewById(R.id.splash_image));
        splashImageView.setBackgroundResource(R.drawable.splash);
    }


    @Override
    protected String getChannelName() {
        // The channel name reported is the login path held by LoginConfig.
        return LoginConfig.getInstance().getLoginPath();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Crashlytics.start(this);

        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        MobclickAgent.updateOnlineConfig(this);
        // The returned instance is discarded; the call makes sure the singleton exists early.
        LoginConfig.getInstance();
        //启动图
        initSplashImage();

        // No delay when the application is already initialized; otherwise auto sign-in waits 1000
        // ms.
        int delayTime = BelteTiaApplication.isInitialized() ? 0 : 1000;
        Handler handler = new Handler();
        handler.postDelayed(new AutoSignInRunnable(this), delayTime);

        BlueWare.withApplicationToken("YOUR_BLUEWARE_APP_TOKEN").start(getApplication());
    }


    @Override
    protected void prepareStart()
    {
        super.prepareStart();
        SavedCredential savedCredential = SavedCredential.getInstance();
        // Sign-in is tried only when both the application is initialized and the saved credential
        // reports itself valid.
        if (BelteTiaApplication.isInitialized() && savedCredential.isValid())
        {
            new SplashRequestTask(this, this)
                    .registerExceptionHandler(ErrorCode.ACCESS_DENIED, AccessDeniedHandler.getInstance())
                    .setListener(new SignInCallback(this, this))
                    .execute(new RequestParams2(new HashMap<String, Object>()));
        }
        else
        {
            startNextActivity();
        }
    }


}

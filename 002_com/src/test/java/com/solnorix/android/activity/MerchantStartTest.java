/*
 * Checks the launch path with no saved credential: the package's launch intent resolves to
 * MerchantSplashActivity, which shows its splash image and, once the main looper has run two
 * seconds on, starts LoginActivity. No BackendServer is started, so this path is expected to start
 * login without any server reply.
 */
package com.solnorix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest launcher shows the splash and, with no saved credential, opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStartTest {

  @Test
  public void launcherWithoutCredentialOpensLogin() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(MerchantSplashActivity.class.getName(), launch.getComponent().getClassName());
    MerchantSplashActivity splash = Robolectric.buildActivity(MerchantSplashActivity.class, launch).setup().get();
    assertNotNull(splash.findViewById(com.solnorix.merchant.R.id.splash_image));
    // idleFor moves the paused main looper's clock on by two seconds and runs every task falling
    // due in that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }
}

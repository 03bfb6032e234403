/*
 * Drives four screens under Robolectric and reads what they did from their shadows rather than
 * from a real renderer. The first test checks two things: the "content" extra reaches the WebView
 * as HTML data, and the "advLink" extra reaches it as a URL, with JavaScript on and tapped links
 * kept in the same view. The second clicks the dashboard's collapsed bar and then its panel,
 * checking which is visible after each click. The third takes the network away, delivers the
 * connectivity broadcast, and follows the detail button into the no-network page and from there
 * into system settings.
 */
package com.solnorix.commons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.provider.Settings;
import android.webkit.WebView;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.merchant.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HTML and a link shown in their web pages; the no-network page opens the settings. The dashboard. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

  @Test
  public void htmlAndLinkPagesShowTheirContent() {
    String html = "<html><body><h1>会员服务条款</h1></body></html>";
    WebActivity w = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("content", html)).setup().get();
    // The shadow keeps the arguments of the last loadDataWithBaseURL call, so equal data shows the
    // extra reaches the view unchanged.
    assertEquals(html, shadowOf((WebView) w.findViewById(IdRes.webView)).getLastLoadDataWithBaseURL().data);
    String link = "http://127.0.0.1:18080/adv/1.html";
    LocalBrowseActivity b = Robolectric.buildActivity(LocalBrowseActivity.class,
        new Intent().putExtra("advLink", link)).setup().get();
    WebView page = b.findViewById(IdRes.wbAdvLink);
    assertEquals(link, shadowOf(page).getLastLoadedUrl());
    assertTrue(page.getSettings().getJavaScriptEnabled());
    // a link tapped in the page opens in the same view
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link + "?p=2"));
    assertEquals(link + "?p=2", shadowOf(page).getLastLoadedUrl());
  }

  @Test
  public void dashboardBarOpensThePanelAndThePanelHidesBoth() {
    DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    View bar = d.findViewById(R.id.dashboard_collapsed);
    View panel = d.findViewById(R.id.dashboard_expanded);
    // The panel starts hidden, so the VISIBLE seen later can only come from the click.
    assertEquals(View.GONE, panel.getVisibility());
    bar.performClick();
    assertEquals(View.GONE, bar.getVisibility());
    assertEquals(View.VISIBLE, panel.getVisibility());
    panel.performClick();
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(View.GONE, bar.getVisibility());
  }

  @Test
  public void offlineTitleBarOpensNoNetworkPageThenSettings() {
    MapRouteActivity m = Robolectric.buildActivity(MapRouteActivity.class).setup().get();
    Context app = RuntimeEnvironment.getApplication();
    // A null active network makes the connectivity manager report that the device is offline.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast is delivered through the main looper, so idling it lets the screen's receiver
    // run before the button's visibility is read.
    shadowOf(Looper.getMainLooper()).idle();
    View detail = m.findViewById(R.id.detail_btn);
    assertEquals(View.VISIBLE, detail.getVisibility());
    detail.performClick();
    NetworkErrorActivity n = Robolectric.buildActivity(NetworkErrorActivity.class,
        shadowOf(m).getNextStartedActivity()).setup().get();
    n.findViewById(IdRes.setting_button).performClick();
    assertEquals(Settings.ACTION_SETTINGS, shadowOf(n).getNextStartedActivity().getAction());
  }
}

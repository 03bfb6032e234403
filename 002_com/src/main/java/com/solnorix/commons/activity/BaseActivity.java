/*
 * Gives every screen built on it the same setup: a layout from the subclass, an optional shared
 * title bar, a connectivity receiver and page tracking. onCreate requests the window features,
 * inflates getLayoutResId(), wires the title bar if the layout has one, then calls onInit() and
 * afterSetup() in that order. The network receiver is registered in onResume and unregistered in
 * onPause, so the two calls always come in pairs. The session, profile and located address held in
 * the static caches are written into the saved-state Bundle and read back, so they survive the
 * activity being recreated.
 */
package com.solnorix.commons.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.update.UmengUpdateListener;
import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds.DrawableRes;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.NetstatsReceiver;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.commons.widget.titlebar.BaseTitleBarWidget;
import com.solnorix.commons.widget.titlebar.WLQQTitleBarWidget;

public abstract class BaseActivity extends BaseMenuActivity implements BaseTitleBarWidget.OnBtnClickListener
{
    // 标题栏
    public WLQQTitleBarWidget titleBar;

    // 网络状况监听器
    private NetstatsReceiver networkReceiver;

    /**
     * Umeng update callback that uses this activity as the host for the update dialog.
     */
    UmengUpdateListener updateListener = new UpdateCallback(this);

    /**
     * Hook run after the content view and title bar are ready; the default does nothing.
     */
    protected void onInit()
    {};

    /**
     * Hook run right after onInit(), so it can rely on whatever onInit() set up.
     */
    protected void afterSetup()
    {};

    /**
     * A value of 0 or less leaves the title bar's text unchanged.
     */
    protected abstract int getTitleResId();

    protected abstract int getLayoutResId();

    /**
     * Features are requested before setContentView, because Android rejects requestWindowFeature
     * once content has been added.
     */
    protected int[] getWindowFeatures()
    {
        return new int[]{Window.FEATURE_NO_TITLE};
    }

    /**
     * 返回按钮
     */
    protected void onBackClicked()
    {
        // Default handling for the title bar's left button; subclasses override it to do more than
        // close the screen.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 网络变化监听器
        this.networkReceiver = new NetstatsReceiver(this);

        // 新窗口特性
        int[] features = getWindowFeatures();
        for (int feature : features)
        {
            requestWindowFeature(feature);
        }

        // 内置View
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout parameters come from the FILL_PARENT params
        // passed to setContentView below.
        View innerView = inflater.inflate(getLayoutResId(), null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        this.setContentView(innerView, layoutParams);

        // 公共标题
        this.titleBar = (WLQQTitleBarWidget) findViewById(IdRes.title_bar);
        // The title bar is optional; a layout without IdRes.title_bar leaves titleBar null, and
        // subclasses that use it must check.
        if(this.titleBar != null)
        {
            this.titleBar.setOnBtnClickListener(this);
            this.titleBar.setRightBtnBackground(getResources().getDrawable(DrawableRes.title_btn_bg));
            
            // For example, 0 skips setTitleText and keeps the text set in the layout.
            if(getTitleResId() > 0)
            {
                this.titleBar.setTitleText(getString(getTitleResId()));
            }
        }

        // 初始化
        onInit();
        
        // 收尾工作
        afterSetup();
    }

    @Override
    public void onLeftBtnClick(View button)
    {
        this.onBackClicked();
    }

    @Override
    public void onRightBtnClick(View button)
    {}

    @Override
    protected void onPause()
    {
        // 页面统计
        super.onPause();
        Tracker2.getInstance().onPause(this);

        // 注销网络监听
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        
        // The keys must match those written in onSaveInstanceState; a missing key puts null into
        // the cache.
        UserCache.setSession((Session) savedInstanceState.getSerializable("session"));
        UserCache.setProfile((UserProfile) savedInstanceState.getSerializable("profile"));
        LocationCache.setCurrentAddress((AddressComponent) savedInstanceState.getParcelable("gps_located_address"));
    }

    @Override
    protected void onResume()
    {
        // 页面统计
        super.onResume();
        Tracker2.getInstance().onResume(this);

        // 注册网络监听
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("session", UserCache.getSession());
        outState.putSerializable("profile", UserCache.getProfile());
        outState.putParcelable("gps_located_address", LocationCache.getCurrentAddress());
    }
}

/*
 * Settings screen built on BaseActivity's template. The base class takes the title and layout ids,
 * onInit finds the views and shows the app version name, and afterSetup wires the call row and the
 * logout text to the single onClick, which dispatches on the clicked view's id.
 */
package com.solnorix.shop.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.utils.PhoneDialer;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.LogoutTask;
import com.solnorix.commons.utils.AppUtils;
import com.solnorix.merchant.R;

public class ShopSettingActivity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout callLayout;
    private TextView logoutView;
    private TextView versionView;

    @Override
    protected int getTitleResId()
    {
        return R.string.settings;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_shop_setting;
    }

    @Override
    protected void onInit()
    {
        super.onInit();

        // The screen offers no right-hand title bar action, so that button is hidden.
        titleBar.setRightBtnVisibility(View.GONE);

        callLayout = (LinearLayout) findViewById(R.id.ll_setting_call);
        logoutView = (TextView) findViewById(R.id.tv_logout);
        versionView = (TextView) findViewById(R.id.text_current_version);

        versionView.setText(AppUtils.getVersionName(this));
    }

    @Override
    protected void afterSetup()
    {
        super.afterSetup();

        // Relies on onInit having already assigned callLayout and logoutView; if they were still
        // null these calls would throw a NullPointerException.
        callLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_logout:
                // A new LogoutTask is created on each click and handles the whole logout.
                new LogoutTask(this).logout();
                break;
            case R.id.ll_setting_call:
                // The dialled number comes from the call_number string resource, so it can change
                // without code changes.
                PhoneDialer.dialPhone(this, getString(R.string.call_number));
                break;
            default:
                break;
        }
    }
}

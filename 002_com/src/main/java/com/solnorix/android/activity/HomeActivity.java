/*
 * Home screen: it hides the title and right button of the title bar and picks the banner image
 * from the cached user's type. It also starts a HomeInfoTask with no parameters and wires the five
 * entry points to their click listeners. Key presses go first to LogoutTask, and the left title
 * button is left with no action.
 */
package com.solnorix.android.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.solnorix.android.login.UserType;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.LogoutTask;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.UmengUpdateHelper;
import com.solnorix.merchant.R;

import java.util.HashMap;

public class HomeActivity extends BaseActivity
{
    private ImageView advImage;

    TextView communicationCostsText;

    TextView pageViewedText;


    @Override
    protected int getTitleResId()
    {
        return R.string.home_page;
    }


    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_home_page;
    }


    @Override
    protected void onInit()
    {
        // The left button shows only the logo, with its text cleared below.
        titleBar.setLeftBtnBackground(getResources().getDrawable(R.drawable.logo_home));
        titleBar.setRightBtnVisibility(View.GONE);
        // 去掉主界面头部标题
        titleBar.setTitleVisibility(View.GONE);
        titleBar.setLeftBtnText(null);

        communicationCostsText = (TextView) findViewById(R.id.text_communication_costs);
        pageViewedText = (TextView) findViewById(R.id.text_page_viewed);
        advImage = (ImageView) findViewById(R.id.img_home_adv);

        // Car-seller accounts get one banner and every other user type gets the other;
        // UserCache.getUser() must return a user here.
        if (UserCache.getUser().getUserType() == UserType.CAR_SELLER.getType())
        {
            advImage.setImageResource(R.drawable.icon_home_adv);
        }
        else
        {
            advImage.setImageResource(R.drawable.icon_home_old_adv);
        }

        loadUserData();
        UmengUpdateAgent.setUpdateListener(new UmengUpdateHelper(this, false));
    }


    private void loadUserData()
    {
        // The empty map means the request carries no parameters of its own.
        new HomeInfoTask(this, this).execute(new RequestParams2(new HashMap<String, Object>()));
    }


    @Override
    protected void afterSetup()
    {
        findViewById(R.id.home_near_vehicle).setOnClickListener(new NearbyVehicleClickListener(this));
        findViewById(R.id.home_my_store).setOnClickListener(new MyStoreClickListener(this));
        findViewById(R.id.home_usercenter).setOnClickListener(new UserCenterClickListener(this));
        advImage.setOnClickListener(new CheckInEntryClickListener(this));
        findViewById(R.id.home_near_merchant).setOnClickListener(new NearbyMerchantClickListener(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // If LogoutTask's handleKeyEvent returns true the event counts as handled and the default
        // handling is skipped; otherwise normal key handling runs. A new LogoutTask is built for
        // every key event.
        return (new LogoutTask(this)).handleKeyEvent(event) || super.onKeyDown(keyCode, event);
    }


    /**
     * Empty override, so tapping the logo button does nothing.
     */
    @Override
    public void onLeftBtnClick(View v)
    {
    }
}

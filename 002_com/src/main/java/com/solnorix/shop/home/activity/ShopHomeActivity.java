/*
 * Home screen of the shop: a grid with one cell per HomeFunction value, plus a settings entry. On
 * init it builds the grid, rewrites the stored new-message flag and fires HomeLoadTask, whose
 * response sets the order badge through the package-visible adapter field. Tapping a cell opens
 * the wallet or that function's activity, and tapping ORDER while the badge shows clears both the
 * badge and the stored flag.
 */
package com.solnorix.shop.home.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.DimenUtils;
import com.solnorix.merchant.R;
import com.solnorix.plugin.wallet.sdk.WalletHelper;
import com.solnorix.shop.home.HomeMessageStore;
import com.solnorix.shop.home.adapter.FunctionAdapter;
import com.solnorix.shop.home.bean.HomeFunction;
import com.solnorix.shop.setting.ShopSettingActivity;

import java.util.ArrayList;

public class ShopHomeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private ArrayList<HomeFunction> functions;
    private GridView functionGrid;
    /**
     * Package-visible so HomeLoadTask can toggle the badge after its request returns.
     */
    FunctionAdapter adapter;
    private LinearLayout setupLayout;

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_function;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setupLayout = (LinearLayout) findViewById(R.id.ll_home_setup);
        functionGrid = (GridView) findViewById(R.id.gv_function);
        // Needs both views found above; setupGrid also starts the home data request.
        setupGrid();
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();

        setupLayout.setOnClickListener( this);
    }

    private void setupGrid() {
        functions = new ArrayList<>();
        for (HomeFunction item : HomeFunction.values()) {
            functions.add(item);
        }
        adapter = new FunctionAdapter(this, functions, calcGridItemHeight());
        functionGrid.setAdapter(adapter);

        functionGrid.setOnItemClickListener( this);

        refreshHomeData();
    }

    private int calcGridItemHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int horizontalSpace = DimenUtils.dipToPx(this, 56.0F);
        int verticalSpace = DimenUtils.dipToPx(this, 18.0F);
        // Half the width left after 56dp of spacing, scaled by 35/30, plus 18dp. Example with a
        // 1080px screen, 168px for 56dp and 54px for 18dp: (1080-168)/2 = 456, 456*35/30 = 532,
        // plus 54 gives 586. Integer division truncates at each step.
        return (screenWidth - horizontalSpace) / 2 * 35 / 30 + verticalSpace;
    }

    private void refreshHomeData() {
        HomeMessageStore.getInstance().persistNewMsgFlag();
        // An empty string makes requestJson send only the common parameters.
        new HomeLoadTask(this, this).requestJson("");
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = adapter.getItem(position);
            if (item instanceof HomeFunction) {
                HomeFunction model = (HomeFunction) item;
                if (HomeFunction.WALLET == model) {
                    WalletHelper.openWallet(this, UserCache.getSession().getTk());
                } else {
                    // The stored flag is cleared too, otherwise the next updateIfNewer would still
                    // return true and bring the badge back.
                    if (HomeFunction.ORDER == model && adapter.isBadgeVisible()) {
                        adapter.setBadgeVisible(false);
                        HomeMessageStore.getInstance().setHasNewMsg(false);
                    }
                    Intent intent = new Intent(this, ((HomeFunction) item).getActivityClass());
                    startActivity(intent);
                }
            }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.ll_home_setup:
                startActivity (new Intent (this, ShopSettingActivity.class));
                break;
        }
    }

}

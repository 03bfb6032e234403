/*
 * Lists organizations for one region and lets the user switch region from a popup city selector.
 * On init it resolves a city id from the cached selected region, shows that region's name on the
 * right title button, requests the whole list and configures the selector. showOrganizations
 * switches between the list and the empty tip. Tapping the right title button opens the selector,
 * whose dismiss listener is built with this activity.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.adapter.OrganizationAdapter;
import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.ScreenUtils;
import com.solnorix.commons.widget.UrbanSelectorWidget;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSSiteListActivity extends BaseActivity {
    private ListView listView;
    private TextView emptyView;
    private OrganizationAdapter adapter;
    /**
     * Current region id, package-visible; updateRightButtonText treats -1 as "all". It must be set
     * before initCitySelector runs, because that method reads it.
     */
    long regionId;
    private UrbanSelectorWidget citySelector;

    /**
     * 更新右上角按钮，显示当前选中的下线城市
     *
     * @param regionId 区域ID
     */
    void updateRightButtonText(long regionId) {
        if (regionId != -1) {
            titleBar.setRightBtnText(RegionCache.getRegionName(regionId));
        } else {
            titleBar.setRightBtnText(getString(R.string.all));
        }
    }

    /**
     * 显示所有的CRM下线的数据
     *
     */
    void showOrganizations(List<OrganizationVO> items) {
        // Exactly one of the list and the empty tip is visible, and the adapter receives the list
        // even when it is empty.
        if (items.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.setOrganizations(items);
    }

    /**
     * 加载数据
     *
     * @param regionId 区域ID
     */
    final void loadOrganizations(long regionId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pid", regionId);
        params.put("pn", 1);
        // Page 1 with page size Integer.MAX_VALUE asks for everything in one request; this screen
        // never asks for a second page.
        params.put("ps", Integer.MAX_VALUE);
        new CSSiteListTask(this, this).execute(new RequestParams2(params));
    }

    private void initCitySelector() {
        citySelector = (UrbanSelectorWidget) this.findViewById(R.id.select_city);
        int marginLeft = this.getResources().getDimensionPixelSize(R.dimen.layout_margin_3);
        // Popup width is the first value of getScreenSize divided by 1.3 and truncated, e.g. 1080
        // gives 830.
        int popupWidth = (int) (ScreenUtils.getScreenSize()[0] / 1.3);
        int marginAnchor = this.getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        citySelector.setPopupScreenMarginLeft(marginLeft);
        citySelector.setPopupWidth(popupWidth);
        citySelector.setSelectedLevel(1);
        citySelector.setAlignModel(4);
        SiteSelectListener SiteSelectListener = new SiteSelectListener(this);
        citySelector.setOnPopupDismissListener(SiteSelectListener);
        citySelector.setNumColumns(3);
        citySelector.setAnchorMargins(marginAnchor, 0, marginAnchor, 0);
        citySelector.setRegion(RegionCache.getRegion(regionId), true);
        citySelector.setFlag(8);
    }

    @Override
    protected void onInit() {
        listView = (ListView) findViewById(R.id.netlist);
        emptyView = (TextView) findViewById(R.id.tv_tip);
        adapter = new OrganizationAdapter(this);
        listView.setAdapter(adapter);

        // regionId is assigned first because updateRightButtonText, loadOrganizations and
        // initCitySelector all read it.
        regionId = RegionCache.getCityId(LocationCache.getSelectedRegion().getId());
        updateRightButtonText(regionId);
        loadOrganizations(regionId);
        initCitySelector();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_cs_list;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cs_site_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // The selector popup is anchored to the tapped title button.
        citySelector.showAt(v);
    }
}

package com.solnorix.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.RegionCache;

import java.util.List;

/**
 * Region picker with tabs for province, city and (optionally) county above a grid that opens in
 * place. Tapping the tabs opens the grid at the province list or closes it; a province leads to
 * its cities when cities are shown, a city to its counties when counties are shown. When the last
 * level is picked the grid closes and the listener is told. Attributes: isShowCity, isShowCounty,
 * isAutoPop (open the grid as soon as the selector is shown).
 */
public class RegionSelector extends LinearLayout {

    /**
     * Told when a selection has been completed in the grid.
     */
    public interface OnRegionSelectedListener {
        void onRegionSelected();
    }

    TextView leftTab;
    TextView middleTab;
    TextView rightTab;
    View popupView;
    RegionSelectorAdapter adapter;
    boolean popupShowing;
    /**
     * True while the grid lists cities, or counties.
     */
    boolean cityActive;
    boolean countyActive;
    /**
     * Whether the grid lists end with a back item.
     */
    boolean withBackItem;
    /**
     * True when there are three tabs, so the city tab sits in the middle.
     */
    boolean hasMiddleTab;
    private boolean showCity;
    private boolean showCounty;
    private long pid = -1L;
    private long cid = -1L;
    private long countyId = -1L;
    private OnRegionSelectedListener listener;

    public RegionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        boolean autoPop = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.RegionSelector);
            showCity = array.getBoolean(ResourceIds.StyleableRes.RegionSelector_isShowCity, true);
            showCounty = array.getBoolean(ResourceIds.StyleableRes.RegionSelector_isShowCounty, false);
            autoPop = array.getBoolean(ResourceIds.StyleableRes.RegionSelector_isAutoPop, false);
            array.recycle();
        } else {
            showCity = true;
        }
        hasMiddleTab = showCity && showCounty;
        withBackItem = false;

        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.region_selector, this, true);
        leftTab = (TextView) findViewById(ResourceIds.IdRes.relative_layout_left);
        middleTab = (TextView) findViewById(ResourceIds.IdRes.relative_layout_middle);
        rightTab = (TextView) findViewById(ResourceIds.IdRes.relative_layout_right);
        GridView gridView = (GridView) findViewById(ResourceIds.IdRes.region_gridview);
        popupView = gridView;
        adapter = new RegionSelectorAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RegionSelectorItemClickListener(this));

        middleTab.setVisibility(showCity ? View.VISIBLE : View.GONE);
        rightTab.setVisibility(hasMiddleTab ? View.VISIBLE : View.GONE);
        RegionSelectorClickListener tabListener = new RegionSelectorClickListener(this);
        leftTab.setOnClickListener(tabListener);
        middleTab.setOnClickListener(tabListener);
        rightTab.setOnClickListener(tabListener);

        popupView.setVisibility(View.GONE);
        updateTabTexts();
        if (autoPop) {
            tabListener.onClick(leftTab);
        }
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
        updateTabTexts();
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
        updateTabTexts();
    }

    public void setOnRegionChangeListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A region in the grid was tapped: it becomes the selection of its level, and either the next
     * level opens or the selection is complete.
     */
    void onRegionClicked(Region region) {
        if (region.getId() < 0) {
            // The back item goes up one level; fillers do nothing.
            if (region.getName() != null && region.getName().length() > 0) {
                if (countyActive) {
                    showCities();
                } else if (cityActive) {
                    showProvinces();
                }
            }
            return;
        }
        if (countyActive) {
            countyId = region.getId();
            finishSelection();
        } else if (cityActive) {
            cid = region.getId();
            countyId = -1L;
            if (showCounty) {
                showCounties();
            } else {
                finishSelection();
            }
        } else {
            pid = region.getId();
            cid = -1L;
            countyId = -1L;
            if (showCity) {
                showCities();
            } else {
                finishSelection();
            }
        }
        updateTabTexts();
    }

    private void showProvinces() {
        List<Region> provinces = RegionCache.getProvinces();
        adapter.setItems(provinces, withBackItem);
        cityActive = false;
        countyActive = false;
        selectTab(leftTab);
    }

    private void showCities() {
        adapter.setItems(RegionCache.getChildren(pid), true);
        cityActive = true;
        countyActive = false;
        selectTab(middleTab);
    }

    private void showCounties() {
        adapter.setItems(RegionCache.getChildren(cid), true);
        cityActive = false;
        countyActive = true;
        selectTab(rightTab);
    }

    private void selectTab(View tab) {
        leftTab.setBackgroundResource(tab == leftTab
                ? ResourceIds.DrawableRes.select_left_pressed : ResourceIds.DrawableRes.select_left_normal);
        if (hasMiddleTab) {
            middleTab.setBackgroundResource(tab == middleTab
                    ? ResourceIds.DrawableRes.select_middle_pressed : ResourceIds.DrawableRes.select_middle_normal);
        } else {
            middleTab.setBackgroundResource(tab == middleTab
                    ? ResourceIds.DrawableRes.select_right_pressed : ResourceIds.DrawableRes.select_right_normal);
        }
        rightTab.setBackgroundResource(tab == rightTab
                ? ResourceIds.DrawableRes.select_right_pressed : ResourceIds.DrawableRes.select_right_normal);
    }

    private void finishSelection() {
        popupView.setVisibility(View.GONE);
        popupShowing = false;
        onPopupClosed();
        if (listener != null) {
            listener.onRegionSelected();
        }
    }

    /**
     * The grid has closed: no level is being picked and no tab is pressed.
     */
    void onPopupClosed() {
        cityActive = false;
        countyActive = false;
        selectTab(null);
        updateTabTexts();
    }

    private void updateTabTexts() {
        leftTab.setText(pid > 0 ? RegionCache.getName(pid) : getContext().getString(ResourceIds.StringRes.please_choice));
        middleTab.setText(cid > 0 ? RegionCache.getName(cid) : getContext().getString(ResourceIds.StringRes.please_choice_city));
        rightTab.setText(countyId > 0 ? RegionCache.getName(countyId) : getContext().getString(ResourceIds.StringRes.please_choice));
    }
}

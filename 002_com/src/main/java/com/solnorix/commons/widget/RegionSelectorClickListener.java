/*
 * Toggles the selector's region popup on click. If the popup is flagged open and actually shown,
 * it is hidden and onPopupClosed runs. Otherwise the adapter is reloaded with the cached
 * provinces, the popup is shown, the city and county flags are cleared, and the tab backgrounds
 * are reset so only the left tab looks pressed.
 */
package com.solnorix.commons.widget;

import android.view.View;

import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.RegionCache;

import java.util.List;

class RegionSelectorClickListener implements View.OnClickListener {

    final RegionSelector selector;

    RegionSelectorClickListener(RegionSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        // Both the flag and isShown must hold. If the view was hidden some other way, a click
        // reopens the popup instead of closing it.
        if (selector.popupShowing && selector.popupView.isShown()) {
            selector.popupView.setVisibility(View.GONE);
            selector.popupShowing = false;
            selector.onPopupClosed();
        } else {
            List<Region> withBack = RegionCache.getProvinces();
            selector.adapter.setItems(withBack, selector.withBackItem);
            selector.popupView.setVisibility(View.VISIBLE);
            selector.popupShowing = true;
            selector.cityActive = false;
            selector.countyActive = false;
            selector.leftTab.setBackgroundResource(ResourceIds.DrawableRes.select_left_pressed);
            if (selector.hasMiddleTab) {
                selector.middleTab.setBackgroundResource(ResourceIds.DrawableRes.select_middle_normal);
            } else {
                // Without a middle tab, the middle view gets the right-edge background.
                selector.middleTab.setBackgroundResource(ResourceIds.DrawableRes.select_right_normal);
            }
            selector.rightTab.setBackgroundResource(ResourceIds.DrawableRes.select_right_normal);
        }
    }
}

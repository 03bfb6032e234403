package com.solnorix.commons.widget;

import android.view.View;

import com.solnorix.commons.bean.Region;
import com.solnorix.popup.ArrowPopupWindow;
import com.solnorix.popup.listener.OnItemClickListener;

/**
 * Handles a tap in the region grid. On the province list (state 1) a province either becomes the
 * selection, when the widget's level is the province level, or opens its cities (state 3, shown as
 * state 2). On the city list (state 2) a city, a county or the "whole province" entry becomes the
 * selection. Items with id -1 are the "all" entry, the back entry and the blank fillers.
 */
class UrbanItemClickListener implements OnItemClickListener<Region> {

    final UrbanSelectorWidget widget;

    UrbanItemClickListener(UrbanSelectorWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onItemClick(ArrowPopupWindow<Region> popupWindow, View view, Region item, int position) {
        if (item == null) {
            return;
        }
        final String name = item.getName();
        if (item.getId() < 0) {
            // Fillers have no name and do nothing.
            if (name == null || name.length() == 0) {
                return;
            }
            if (widget.popupState == 1) {
                // The "all" entry clears the selection.
                widget.updateSelection(name, -1, -1, -1, true);
            } else {
                // The back entry returns to the province list.
                widget.showNextLevel();
            }
            return;
        }

        if (widget.popupState == 1) {
            if (widget.level <= UrbanSelectorWidget.Level.PROVINCE.value()) {
                widget.updateSelection(name, item.getId(), -1, -1, true);
            } else {
                widget.currentRegion.provinceId = item.getId();
                widget.popupState = 3;
                widget.showNextLevel();
            }
            return;
        }

        final long provinceId = widget.currentRegion.provinceId;
        if (item.getId() == provinceId) {
            // The "whole province" entry.
            widget.updateSelection(name, provinceId, -1, -1, true);
        } else if (item.getLevel() == UrbanSelectorWidget.Level.COUNTY.value()) {
            long cityId = item.getParent() != provinceId ? item.getParent() : -1;
            widget.updateSelection(name, provinceId, cityId, item.getId(), true);
        } else {
            widget.updateSelection(name, provinceId, item.getId(), -1, true);
        }
    }
}

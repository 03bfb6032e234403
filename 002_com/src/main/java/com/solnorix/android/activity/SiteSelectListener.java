/*
 * When the region popup closes, reloads organizations only if a different region id was picked,
 * updating the right button text first.
 */
package com.solnorix.android.activity;

import com.solnorix.commons.widget.PopupSelectorWidget;

class SiteSelectListener implements PopupSelectorWidget.DismissListener {
  final CSSiteListActivity activity;

  SiteSelectListener(CSSiteListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismissed(PopupSelectorWidget widget,
                          Object... param) {
    // The first parameter must be a Long; a null would throw when unboxed below.
    Long selected = (Long) param[0];

    if (activity.regionId != selected.longValue()) {
      activity.regionId = selected;
      activity.updateRightButtonText(activity.regionId);
      activity.loadOrganizations(activity.regionId);
    }
  }
}

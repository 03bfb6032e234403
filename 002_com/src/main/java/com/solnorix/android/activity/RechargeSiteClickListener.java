/*
 * Opens the recharge site list, choosing the parent region id from the located region when one is
 * available and otherwise from the user's city. When neither source works, it shows a retry toast
 * and starts a new location request.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.location.LocationRequester;
import com.solnorix.merchant.R;

class RechargeSiteClickListener implements View.OnClickListener {
	final RechargeCenterActivity activity;

	RechargeSiteClickListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The first choice needs a current address and a known city for the selected region. In
		// that case the selected region's parent is passed as pid.
		if (LocationCache.getCurrentAddress() != null &&
				RegionCache.getRegion(RegionCache.getCityId(LocationCache.getSelectedRegion().getId())) != null) {
			Intent intent = new Intent(activity, CSSiteListActivity.class);
			intent.putExtra("pid", LocationCache.getSelectedRegion().getParent());
			activity.startActivity(intent);
		} else {
			long cityId = UserCache.getUser().getCityId();
			// The fallback needs a positive user city id that RegionCache knows. A city id of 0 or
			// an unknown id leads to the retry path.
			if (cityId > 0 && RegionCache.getRegion(cityId) != null) {
				Intent intent = new Intent(activity, CSSiteListActivity.class);
				intent.putExtra("pid", cityId);
				activity.startActivity(intent);
			} else {
				activity.showToast(R.string.location_retry);
				(new LocationRequester(true)).requestLocation();
			}
		}
	}
}

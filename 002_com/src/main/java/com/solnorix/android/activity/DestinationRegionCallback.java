/*
 * Handles a city chosen on the destination selector. It adds a removable tag view for that city to
 * the activity's destination layout and records it in destinationViews, with the view as key and
 * the city id as value. A city already present, or a sixth city, is refused with a toast. Each
 * tag's delete button gets a DestinationTagRemoveListener, which reaches the activity through this
 * callback.
 */
package com.solnorix.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.widget.RegionSelector;
import com.solnorix.merchant.R;

class DestinationRegionCallback implements RegionSelector.OnRegionSelectedListener {
    /**
     * Package-visible so DestinationTagRemoveListener can reach the activity through it.
     */
    final VehicleFilterActivity activity;

    DestinationRegionCallback(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRegionSelected() {
        {
            Region region = RegionCache.getRegion(activity.expectRegionSelector.getCid());
            // The selection is accepted when the selected province id equals the region's parent,
            // meaning a city inside that province, or the region's own id. A null region from the
            // cache passes neither test.
            if (region != null && activity.expectRegionSelector.getPid() == region.getParent() || (region != null && activity.expectRegionSelector.getPid() == region.getId())) {
                final LayoutInflater inflater = LayoutInflater.from(activity);
                final View view = inflater.inflate(R.layout.des_city, null);
                TextView tipView = (TextView) view.findViewById(R.id.tvTip);
                ImageButton imageButton = (ImageButton) view.findViewById(R.id.imbDelete);
                tipView.setText(RegionCache.getRegionName(activity.expectRegionSelector.getCid()));

                // Duplicates are checked by city id among the map's values, so one city cannot be
                // added twice under different tag views.
                if (!activity.destinationViews.containsValue(activity.expectRegionSelector.getCid())) {
                    if (activity.destinationViews.size() < 5) {
                        activity.destinationLayout.addView(view);
                        activity.destinationViews.put(view, activity.expectRegionSelector.getCid());
                    } else {
                        Toast.makeText(activity, "最多只能选择5个到达城市", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "该城市已选择", Toast.LENGTH_LONG).show();
                }

                imageButton.setOnClickListener(new DestinationTagRemoveListener(this, view));
            }
        }
    }
}

/*
 * When the dialog is dismissed, the adapter's checked vehicle types are written into the type
 * field as one comma-separated string. If none are checked, the field is cleared.
 */
package com.solnorix.android.activity;

import android.content.DialogInterface;

import java.util.List;

class VehicleTypeDismissListener implements DialogInterface.OnDismissListener {
    private final VehicleFilterActivity activity;

    VehicleTypeDismissListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        List<String> vehicleTypes = activity.boxStructureAdapter.getCheckedItems();
        if (!vehicleTypes.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String type : vehicleTypes) {
                stringBuffer.append(type)
                        .append(",");
            }
            // Each type is appended with a trailing comma, which is then cut, so checking 厢式 and
            // 冷藏 gives "厢式,冷藏".
            if (stringBuffer.length() > 0) {
                activity.vehicleTypeSpinner.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
            }
        } else {
            activity.vehicleTypeSpinner.setText("");
        }
    }
}

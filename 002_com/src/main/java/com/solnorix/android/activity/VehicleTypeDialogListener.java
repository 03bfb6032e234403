/*
 * Gives boxStructureAdapter a fixed list of ten box structure names, rebuilt on each click, and
 * then shows the vehicle type dialog. On dismiss, VehicleTypeDismissListener reads the checked
 * names back from the same adapter.
 */
package com.solnorix.android.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class VehicleTypeDialogListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;

    VehicleTypeDialogListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> dataList = new ArrayList<>();
        dataList.add("半挂");
        dataList.add("单车");
        dataList.add("高栏");
        dataList.add("厢式");
        dataList.add("冷藏");
        dataList.add("平板");
        dataList.add("低板");
        dataList.add("特种");
        dataList.add("零担");
        dataList.add("笼子");
        activity.boxStructureAdapter.setItems(dataList);
        activity.vehicleTypeDialog.show();
    }
}

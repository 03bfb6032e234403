/*
 * Toggles a row when its name is tapped. A checked row is unchecked and removed from the shared
 * selection. An unchecked row is checked and added, unless three items are already held; then only
 * a toast is shown.
 */
package com.solnorix.android.adapter;

import android.view.View;
import android.widget.Toast;

class VehicleNameClickListener implements View.OnClickListener {
    final VehicleAdapter adapter;
    final VehicleAdapter.VehicleViewHolder holder;
    final String item;

    VehicleNameClickListener(VehicleAdapter adapter, VehicleAdapter.VehicleViewHolder holder, String item) {

        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            adapter.checkedItems.remove(item);
        } else {
            if (adapter.checkedItems.size() > 2) {
                Toast.makeText(adapter.context, "最多只能选择3个结构类型", Toast.LENGTH_LONG).show();
                return;
            }
            holder.checkBox.setChecked(true);
            adapter.checkedItems.add(item);
        }
    }
}

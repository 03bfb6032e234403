/*
 * Handles a tap on a row's checkbox after the box has already toggled itself. A box turned on is
 * added to the shared selection, unless three items are already held; then it is turned back off
 * and a toast appears. A box turned off has its item removed.
 */
package com.solnorix.android.adapter;

import android.view.View;
import android.widget.Toast;

class VehicleCheckClickListener implements View.OnClickListener {
    final VehicleAdapter adapter;
    final VehicleAdapter.VehicleViewHolder holder;
    final String item;

    VehicleCheckClickListener(VehicleAdapter adapter, VehicleAdapter.VehicleViewHolder holder, String item) {

        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(true);
            // A size above 2 means three items are already selected.
            if (adapter.checkedItems.size() > 2) {
                holder.checkBox.setChecked(false);
                Toast.makeText(adapter.context, "最多只能选择3个结构类型", Toast.LENGTH_LONG).show();
                return;
            }
            adapter.checkedItems.add(item);
        } else {
            holder.checkBox.setChecked(false);
            adapter.checkedItems.remove(item);
        }
    }
}

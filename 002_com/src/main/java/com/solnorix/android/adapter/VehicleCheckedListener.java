/*
 * Keeps the shared selection in step with a checkbox's state changes, identifying the item by the
 * checkbox's tag. Turning on adds the tag unless three items are held, in which case the box is
 * turned back off with a toast. Turning off removes the tag.
 */
package com.solnorix.android.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

class VehicleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final VehicleAdapter adapter;

    VehicleCheckedListener(VehicleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        String tag = (String) buttonView.getTag();

        // The contains checks turn repeated callbacks for the same state into no-ops, including
        // the one fired by setChecked(false) below.
        if (isChecked && !adapter.checkedItems.contains(tag)) {
            if (adapter.checkedItems.size() > 2) {
                buttonView.setChecked(false);
                Toast.makeText(adapter.context, "最多只能选择3个结构类型", Toast.LENGTH_LONG)
                        .show();
            } else {
                adapter.checkedItems.add(tag);
            }
        } else if (adapter.checkedItems.contains(tag) && !isChecked) {
            adapter.checkedItems.remove(tag);
        }
    }
}

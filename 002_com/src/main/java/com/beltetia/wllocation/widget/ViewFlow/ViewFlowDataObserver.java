/*
 * Registered on the adapter by ViewFlow.setAdapter; both a data change and an invalidation rebuild
 * the loaded pages around the current position, clamped to the new count.
 */
package com.beltetia.wllocation.widget.ViewFlow;

import android.database.DataSetObserver;

/**
 * Rebuilds the ViewFlow's pages when its adapter's data changes.
 */
class ViewFlowDataObserver extends DataSetObserver {

    final ViewFlow viewFlow;

    ViewFlowDataObserver(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    @Override
    public void onChanged() {
        viewFlow.reloadViews();
    }

    @Override
    public void onInvalidated() {
        viewFlow.reloadViews();
    }
}

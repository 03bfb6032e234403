/*
 * Runs the nearby-vehicle search without a progress dialog and writes each result into the garage
 * activity's shared list, paging fields, markers and result text. Success, dialog dismissal and
 * post-execute all clear the loading flag and cancel the load timer. The refresh button checks
 * that flag before it redraws.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.android.bean.OnlineVehicleBean;
import com.solnorix.android.request.task.OnlineVehicleTask;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.merchant.R;

import java.util.List;

class GarageSearchTask extends OnlineVehicleTask {

    final NewOnlineGarageActivity activity;

    GarageSearchTask(NewOnlineGarageActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected boolean isCancelableForDialog() {
        return false;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }

    @Override
    protected void onDialogDismiss() {
        super.onDialogDismiss();
        activity.loading = false;
        activity.loadTimer.cancel();
    }

    protected void onBeanLoaded(OnlineVehicleBean bean) {
        super.onSucceed(bean);
        activity.loading = false;
        activity.loadTimer.cancel();
        activity.progressBar.setVisibility(View.GONE);

        // After a new search the accumulated list is emptied first, so this page replaces the
        // earlier results instead of extending them.
        if (activity.hasSearched) {
            activity.vehicles.clear();
        }
        // This runs even when the bean or its list is null; the branches below may reset it to 1.
        activity.pageNumber++;
        if (bean != null) {
            List<OnlineVehicle> vehicles = bean.getOnlineVehicles();
            if (vehicles != null) {
                if (!vehicles.isEmpty()) {
                    activity.vehicles.addAll(vehicles);
                    activity.vehicleNumText.setText(activity.getString(
                            R.string.near_car_search_result, bean.getTotalNumber()));
                    // Markers are cleared and redrawn only when refreshNeeded is set; otherwise
                    // the new vehicles only wait in the list.
                    if (activity.refreshNeeded) {
                        activity.aMap.clear();
                        activity.addVehicleMarkers();
                    }
                } else if (activity.vehicles.isEmpty()) {
                    // An empty page with nothing accumulated means there is no result at all, so
                    // the map is cleared.
                    activity.vehicleNumText.setText(activity.getString(R.string.near_car_no_result));
                    activity.aMap.clear();
                } else {
                    // An empty page after earlier pages restarts paging at offset 0 and page 1.
                    activity.offset = 0;
                    activity.pageNumber = 1;
                    if (activity.refreshNeeded) {
                        activity.addVehicleMarkers();
                    }
                }

                // A short page ends paging. With pageSize 10, a page of 7 resets pageNumber to 1
                // and turns nearbyMode off, while a full page of 10 keeps nearbyMode on.
                if (vehicles.size() < activity.pageSize) {
                    activity.pageNumber = 1;
                    activity.nearbyMode = false;
                } else {
                    activity.nearbyMode = true;
                }
            } else {
                activity.vehicleNumText.setText(activity.getString(R.string.near_car_no_result));
            }
        }

    }

    @Override
    public void onPostExecute(TaskResult<OnlineVehicleBean> result) {
        super.onPostExecute(result);
        activity.loading = false;
        activity.loadTimer.cancel();
    }

    @Override
    protected void onSucceed(OnlineVehicleBean result) {
        OnlineVehicleBean bean = result;
        onBeanLoaded(bean);
    }
}

/*
 * Loads a page of online vehicles without a progress dialog and merges it into the activity's
 * shared vehicle list. The dismiss, post-execute and success paths each clear the loading flag and
 * cancel the query timer. On success the page counter advances, a search-started load replaces the
 * list, markers are redrawn when a refresh was requested, and autoLoad records whether a full page
 * arrived.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.request.task.OnlineVehicleTask;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.android.bean.OnlineVehicleBean;
import com.solnorix.commons.control.task.TaskResult;

import java.util.List;

class VehicleListTask extends OnlineVehicleTask {
  final OnlineGarageActivity activity;

  VehicleListTask(OnlineGarageActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected boolean isShowProgressDialog() {
    return false;
  }

  @Override
  protected boolean isCancelableForDialog() {
    return false;
  }

  @Override
  protected void onDialogDismiss() {
    super.onDialogDismiss();
    activity.loading = false;
    activity.queryTimer.cancel();
  }

  @Override
  protected void onSucceed(OnlineVehicleBean object) {
    // Success goes through onVehiclesLoaded, which calls the superclass onSucceed itself.
    onVehiclesLoaded(object);
  }

  @Override
  public void onPostExecute(TaskResult<OnlineVehicleBean> taskResult) {
    super.onPostExecute(taskResult);
    activity.loading = false;
    activity.queryTimer.cancel();
  }

  protected void onVehiclesLoaded(OnlineVehicleBean onlineVehicleBean) {
    super.onSucceed(onlineVehicleBean);
    activity.loading = false;
    activity.queryTimer.cancel();

    if (activity.fromSearch) {
      activity.vehicles.clear();
    }

    // The page number advances before the result is checked, even when the bean is null.
    activity.pageNumber += 1;

    if (onlineVehicleBean != null) {
      List<OnlineVehicle> records = onlineVehicleBean.getOnlineVehicles();

      if (records != null) {
        if (!records.isEmpty()) {
          activity.vehicles.addAll(records);
          activity.vehicleNumText.setText("共搜索到" + onlineVehicleBean.getTotalNumber() + "辆车");
          if (activity.needsRefresh) {
            activity.baiduMap.clear();
            activity.refreshVehicleMarkers();
          }
        } else {
          if (activity.vehicles.isEmpty()) {
            activity.vehicleNumText.setText("暂无满足条件的车辆");
            activity.baiduMap.clear();
          } else {
            // An empty page after earlier results sends paging back to the start.
            activity.pageOffset = 0;
            activity.pageNumber = 1;
            if (activity.needsRefresh) {
              activity.refreshVehicleMarkers();
            }
          }
        }

        // A short page ends paging. With a pageSize of 20, 12 records reset pageNumber to 1 and
        // turn autoLoad off, while 20 records keep it on.
        if (records.size() < activity.pageSize) {
          activity.pageNumber = 1;
          activity.autoLoad = false;
        } else {
          activity.autoLoad = true;
        }
      } else {
        activity.vehicleNumText.setText("暂无满足条件的车辆");
      }
    }
  }
}

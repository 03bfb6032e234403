/*
 * Applies a list of SMS records from SmsRecordsTask to SmsRecordActivity's list. onSucceed passes
 * the list to showRecords. That method ends any refresh or load-more in progress, appends the
 * records and switches to the empty view when the adapter holds none. onError only stops both pull
 * gestures. The refreshing and loadingMore flags on the activity are read and reset here.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.SmsRecord;
import com.solnorix.android.request.task.SmsRecordsTask;
import com.solnorix.commons.utils.DateUtils2;

import java.util.Date;
import java.util.List;

class SmsRecordCallback extends SmsRecordsTask {
    private final SmsRecordActivity activity;

    SmsRecordCallback(SmsRecordActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    /**
     * A refresh clears the adapter before appending and replaces the list; a load-more adds to it.
     */
    protected void showRecords(List<SmsRecord> result) {
        super.onSucceed(result);
        activity.smsRecords = result;
        if (activity.refreshing) {
            activity.refreshTime = DateUtils2.formatDate(new Date(), "MM-dd HH:mm:ss");
            activity.listView.setRefreshTime(activity.refreshTime);
            activity.listView.stopRefresh();
            // Clearing must come before addRecords below, or the refreshed records would follow
            // the old ones.
            activity.smsRecordAdapter.clear();
            activity.refreshing = false;
        }
        if (activity.loadingMore) {
            activity.listView.stopLoadMore();
            activity.loadingMore = false;
        }
        activity.smsRecordAdapter.addRecords(result);
        activity.smsRecordAdapter.notifyDataSetChanged();
        if (activity.smsRecordAdapter.getRecords().isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }  else {
            activity.smsRecordAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 records is treated as the last page: 9 turns load-more off, 10 keeps it
        // on.
        if (result.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
    }

    @Override
    protected void onSucceed(List<SmsRecord> result) {
        showRecords(result);
    }

    /** A failed page ends the pull, so the list can be pulled again. */
    @Override
    protected void onError() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}

/*
 * Applies a page of call records from CallRecordsTask to CallRecordActivity's list. onSucceed
 * passes the page to showCallRecords. That method ends any refresh or load-more in progress,
 * appends the records and switches to the empty view when the adapter holds none. onError only
 * stops both pull gestures. The activity's isRefreshing and isLoadingMore flags are shared state:
 * they are read and reset here.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.android.bean.PagingEntity;
import com.solnorix.android.request.task.CallRecordsTask;
import com.solnorix.commons.utils.DateUtils2;

import java.util.Date;
import java.util.List;

class CallRecordCallback extends CallRecordsTask {
	private final CallRecordActivity activity;
	
	CallRecordCallback(CallRecordActivity activity, Activity context){
		super(context);
		this.activity = activity;
	}

	/**
	 * A refresh clears the adapter before appending, so it replaces the list, while load-more
	 * keeps the existing rows and adds to them. The page size decides whether another load-more is
	 * offered.
	 */
	protected void showCallRecords(PagingEntity<CallRecord> result) {
        super.onSucceed(result);

        List<CallRecord> records = result.getList();
        activity. records = records;

        if (activity.isRefreshing) {
            activity.refreshTime = DateUtils2.formatDate(new Date(), "MM-dd HH:mm:ss");
            activity.listView.setRefreshTime(activity.refreshTime);
            activity.listView.stopRefresh();
            // The adapter must be cleared before addRecords below, or the refreshed page would
            // land after the old rows.
            activity.recordAdapter.clearRecords();
            activity.isRefreshing = false;
        } 
        
        if (activity.isLoadingMore) {
        	activity.listView.stopLoadMore();
        	activity.isLoadingMore = false;
        }
        
        activity.recordAdapter.addRecords(records);
        activity.recordAdapter.notifyDataSetChanged();
        
        if (activity.recordAdapter.getRecords().isEmpty()) {
        	activity.emptyView.setVisibility(View.VISIBLE);
        	activity.listView.setVisibility(View.GONE);
        	
		} else {
			activity.recordAdapter.notifyDataSetChanged();
		}

        // 不足一页，没有更多数据
        if (records.size() < 10) {
        	// A page of 10 or more keeps load-more on. A page of 9 turns it off as the last page.
        	activity.listView.setPullLoadEnable(false);
        } else {
        	activity.listView.setPullLoadEnable(true);
        }
    }

    @Override
    protected void onSucceed(PagingEntity<CallRecord> result) {
        showCallRecords((PagingEntity) result);
    }

    /** A failed page ends the pull, so the list can be pulled again. */
    @Override
    protected void onError() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}

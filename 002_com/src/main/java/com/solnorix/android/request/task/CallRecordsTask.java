/*
 * Fetches call records from /mobile/voip/call-records.do on the VOIP host as a secured action with
 * no progress dialog. The reply goes through a parser built by PagingEntityParser.of around
 * CallRecordParser, which yields a PagingEntity<CallRecord> instead of a bare list.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.android.bean.PagingEntity;
import com.solnorix.android.nearby.CallRecordParser;
import com.solnorix.android.nearby.PagingEntityParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * 获取通话记录
 */
public class CallRecordsTask extends BaseWLQQTask<PagingEntity<CallRecord>> {

    public CallRecordsTask(Activity reference) {
        super(reference);
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/call-records.do";
    }

    @Override
    public Parser<PagingEntity<CallRecord>> getResultParser() {
        // The element parser is the shared instance from getInstance, passed into the paging
        // wrapper.
        return PagingEntityParser.of(CallRecordParser.getInstance());
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }
}

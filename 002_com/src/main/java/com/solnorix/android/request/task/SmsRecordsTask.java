/*
 * Loads SMS records from /mobile/sms/my-sms-records.do on the LOC host, secured and with no
 * progress dialog. The reply becomes a List<SmsRecord> through a ListParser built around
 * SmsRecordParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.SmsRecord;
import com.solnorix.android.nearby.SmsRecordParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

import java.util.List;

public class SmsRecordsTask extends BaseWLQQTask<List<SmsRecord>>{

    public SmsRecordsTask(Activity reference) {
        super(reference);
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/sms/my-sms-records.do";
    }

    @Override
    public Parser<List<SmsRecord>> getResultParser() {
        // This gives a plain list, unlike the PagingEntity that CallRecordsTask returns, so no
        // paging wrapper comes back with the records.
        return ListParser.of(SmsRecordParser.getInstance());
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }
}

/*
 * Redials the number behind a call-record row when its call icon is tapped, reading the row's
 * position from the tapped view's tag. The call goes through CallHelper with a tracking path
 * started for the record list.
 */
package com.solnorix.android.adapter;

import android.view.View;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.bean.telephony.track.CallSourceManager;
import com.solnorix.android.path.RoutePaths;
import com.solnorix.android.telephony.CallHelper;
import com.solnorix.merchant.R;

class CallRedialListener implements View.OnClickListener {
    final CallRecordAdapter owner;

    CallRedialListener(CallRecordAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in CallRecordAdapter.getView, so it indexes the
        // adapter's current records.
        int index = (Integer) view.getTag();
        CallRecord record = owner.records.get(index);

        int path = CallSourceManager.getInstance().begin(RoutePaths.Paths.pathRecordList);
        // Organization records dial the service number from resources, and every other record
        // dials the number that was called.
        Phone phone = record.getSourceType() == SourceType.ORGANIZATION ?
                new Phone(owner.activity.getString(R.string.service_mobile_tip), Phone.Type.MOBILE, 0):
                new Phone(record.getCalled(), Phone.Type.MOBILE, 0);
        CallHelper.call(CallHelper.CallMethod.NET, SourceType.DAMCH, record.getSourceType(), record.getId(),
                phone, owner.activity, path);
    }
}

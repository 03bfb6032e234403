/*
 * Calls the service number for an organization row when its call button is tapped, taking the
 * organization from the view's tag.
 */
package com.solnorix.android.adapter;

import android.view.View;

import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.telephony.CallHelper;
import com.solnorix.merchant.R;

class OrganizationCallListener implements View.OnClickListener {
    final OrganizationAdapter owner;

    OrganizationCallListener(OrganizationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        OrganizationVO organization = (OrganizationVO) view.getTag();
        // Every organization dials the same service number from resources, and the organization's
        // id travels as the record id.
        Phone phone = new Phone(owner.activity.getString(R.string.service_mobile_tip),Phone.Type.MOBILE, 0);
        // ORGANIZATION is passed in both source positions, and -1 is passed as the path instead of
        // one from CallSourceManager.
        CallHelper.call(CallHelper.CallMethod.NET, SourceType.ORGANIZATION, SourceType.ORGANIZATION, organization.getId(), phone, owner.activity,-1);
    }
}

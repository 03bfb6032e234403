/*
 * Loads an organization list through the inherited request task and, on success, hands the result
 * to the owning site-list screen for display.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.request.task.OrganizationListTask;
import com.solnorix.android.bean.OrganizationVO;

import java.util.List;

class CSSiteListTask extends OrganizationListTask {
	final CSSiteListActivity activity;

	CSSiteListTask(CSSiteListActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	protected void showSites(List<OrganizationVO> organizationVOs) {
		// Runs the inherited success handling first, then passes the same list to the screen.
		super.onSucceed(organizationVOs);
		activity.showOrganizations(organizationVOs);
	}

	@Override
	protected void onSucceed(List<OrganizationVO> result) {
		showSites(result);
	}
}

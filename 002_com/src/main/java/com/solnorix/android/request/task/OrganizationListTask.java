/*
 * Loads a list of OrganizationVO from /mobile/organization/list.do as a secured action with a
 * progress dialog. Each element is read by OrganizationVoParser inside a ListParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.android.nearby.OrganizationVoParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;

import java.util.List;

/**
 * getHostType is not overridden, so the host comes from the base task's default, as in
 * ProductsForCardTask.
 */
public class OrganizationListTask extends BaseWLQQTask<List<OrganizationVO>> {

    public OrganizationListTask(Activity reference) {
        super(reference);
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/organization/list.do";
    }

    @Override
    public Parser<List<OrganizationVO>> getResultParser() {
        return ListParser.of(OrganizationVoParser.getInstance());
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }
}

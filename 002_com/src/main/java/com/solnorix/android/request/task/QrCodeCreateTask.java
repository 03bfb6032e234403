/*
 * Posts to /cp/m/createCode.do on the MNG host as a secured action and parses the reply into a
 * QrInfo with QrInfoParser. The progress dialog setting is left to the base default.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.QrInfo;
import com.solnorix.android.nearby.QrInfoParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class QrCodeCreateTask extends BaseWLQQTask<QrInfo>{

    public QrCodeCreateTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MNG;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/cp/m/createCode.do";
    }

    @Override
    public Parser<QrInfo> getResultParser() {
        return QrInfoParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }
}

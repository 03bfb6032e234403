/*
 * Runs after a QR code is created. If the result carries a URL, it opens the QR display screen
 * with that URL and closes the create screen.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.android.bean.QrInfo;
import com.solnorix.android.request.task.QrCodeCreateTask;

import org.apache.commons.lang.StringUtils;

class QrInfoTask extends QrCodeCreateTask {

    final CreateQRActivity createQrActivity;

    QrInfoTask(CreateQRActivity createQRActivity, Activity activity) {
        super(activity);
        createQrActivity = createQRActivity;
    }

    protected void handleQrInfo(QrInfo result) {
        // The parent's success handling runs first.
        super.onSucceed(result);

        // A null result or a blank URL keeps the user on the create screen.
        if (result != null && StringUtils.isNotBlank(result.url)) {
            final Intent intent = createQrActivity.buildQrIntent();
            intent.putExtra("qr_content", result.url);
            createQrActivity.startActivity(intent);
            // The create screen is finished after the display screen starts, so going back skips
            // it.
            createQrActivity.finish();
        }
    }

    @Override
    protected void onSucceed(QrInfo result) {
        handleQrInfo(result);
    }

}

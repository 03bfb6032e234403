/*
 * Handles the server reply to a single network call. A reply needing a charge shows the request's
 * tip dialog with both messages; otherwise NetCallHelper is told the call succeeded and a centred
 * custom toast with the success message is kept up by ToastCountdownTimer. An insufficient-charges
 * error opens the bank account screen.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.android.activity.BankAccountActivity;
import com.solnorix.android.bean.CallResponse;
import com.solnorix.android.helper.NetCallHelper;
import com.solnorix.android.request.task.CallbackRequestTask;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.merchant.R;

class SingleCallResponseTask extends CallbackRequestTask {

    final SingleNetCallRequest request;
    final Activity activity;

    SingleCallResponseTask(SingleNetCallRequest request, Activity context, Activity activity) {
        super(context);
        this.request = request;
        this.activity = activity;
    }

    protected void onCallResponse(CallResponse callResponse) {
        super.onSucceed(callResponse);
        // The messages are joined with an HTML line break because showTipDialog renders the text
        // through Html.fromHtml.
        if (callResponse.isNeedCharge()) {
            // 需要充值
            request.showTipDialog(callResponse.getSuccessMsg().concat("<br>").concat(callResponse.getChargeMsg()), activity);
        } else {
            NetCallHelper.onCallSucceeded();
            // 弹出通知
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.custom_toast, null);

            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(callResponse.getSuccessMsg());

            Toast toast = new Toast(activity);

            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);// 设置Toast在屏幕中的显示位置，CENTER_VERTICAL，表示垂直居中
            toast.setView(view);// 设置显示视图

            // The toast is shown again on each 1000 ms tick over 10000 ms, then cancelled when the
            // timer finishes.
            ToastCountdownTimer countDownTimer = new ToastCountdownTimer(this, 10000, 1000, toast);
            countDownTimer.start();
        }
    }

    @Override
    protected void onError(ErrorCode errorCode) {
        super.onError(errorCode);
        // Only this error code leads to the bank account screen; other codes get just the base
        // handling.
        if (errorCode.equals(ErrorCode.VOIP_NOT_ENOUGH_VOIP_CHARGES)) {
            Intent intent = new Intent(activity, BankAccountActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onSucceed(CallResponse o) {
        onCallResponse(o);
    }
}

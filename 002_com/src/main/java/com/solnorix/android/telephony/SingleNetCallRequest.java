/*
 * Network call to one chosen number. makeCall sends the call through SingleCallResponseTask using
 * the cached default caller, or, when none is cached, opens the default-caller settings screen
 * with this request attached so the call resumes after a number is saved. The response task uses
 * showTipDialog to offer a recharge.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnorix.android.bean.Phone;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import java.util.HashMap;

/**
 * 指定呼叫对象请求
 */
public class SingleNetCallRequest extends BaseNetCallRequest {

    /**
     * Must be set before makeCall; its index, not the number itself, is sent to the server.
     */
    public Phone phone;

    final void showTipDialog(String tipMsg, Activity activity) {
        // 如果activity没有被销毁显示dialog, 否则不显示
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Dialog dialog = new Dialog(activity, R.style.myDialogTheme);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.call_tip_dialog, null);

        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        contentTextView.setText(Html.fromHtml(tipMsg));

        Button okButton = (Button) view.findViewById(R.id.okButton);
        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);

        // OK dismisses and opens the bank account screen; cancel only dismisses.
        okButton.setOnClickListener(new TipDialogRechargeListener(this, dialog, activity));
        cancelButton.setOnClickListener(new TipDialogDismissListener(this, dialog));

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void makeCall(Activity activity) {
        if (phone == null) {
            return;
        }

        // 判断是否有默认网络电话
        String defaultCaller = UserCache.getDefaultCaller();
        if (TextUtils.isEmpty(defaultCaller)) {
            // 如果尚未设置, 则打开网电设置界面
            Intent intent = new Intent(activity, DefaultCallerSettingActivity.class);
            // Passing this as an extra requires the class to be Serializable or Parcelable;
            // DefaultCallerSaveTask later calls makeCall on the attached request.
            intent.putExtra("extra_key_call_request", this);
            activity.startActivity(intent);
        } else {
            // 如果已设置, 直接发起呼叫
            HashMap<String, Object> params = new HashMap<String, Object>();
            // sourceId and sourceType come from the base class; sourceType must be non-null here
            // because toString is called on it.
            params.put("fromSerNum", UserCache.getDefaultCaller());
            params.put("mobileIdx", phone.getIndex());
            params.put("sourceId", sourceId);
            params.put("sourceType", sourceType.toString());
            new SingleCallResponseTask(this, activity, activity).execute(new RequestParams2(params));
        }
    }
}

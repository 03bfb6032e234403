/*
 * Shows the user profile page and offers logout. onActivityCreated looks up the views and fills
 * the nickname and login mobile, then queues an empty message on myHandler. Its handleMessage
 * calls initShowDate on a later pass of the message loop, which overwrites nickname, real-name
 * status and bound phone from the AccountInfo held by DataManager. Confirming the logout dialog
 * clears DataManager, opens LoginActivity and finishes the host activity.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.app.BaseFragment;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

/**
 *
 * Description:更多界面
 */

public class MoreFragment extends BaseFragment implements View.OnClickListener {

    protected static final String KEY_SESSION_ID = "session_id";

    private RelativeLayout layHead, layAbout, layRealNameVerified, layName;
    private Button btnExit;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvNameInList;
    private TextView tvPhoneInList;
    private TextView tvIsVerified;
    private TextView tvIdCard;
    private MyAlertDialogUtils mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.obtainContentView(R.layout.fragment_more, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidget();
        // The message carries no data; it only defers initShowDate until after onActivityCreated
        // has returned.
        Message message = new Message();
        myHandler.sendMessage(message);
    }

    // 定义handler类，继承自Handler
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initShowDate();
        }
    };

    private void initWidget() {
        layHead = (RelativeLayout) findViewById(R.id.layout_usercenter_head);
        ivHead = (ImageView) findViewById(R.id.image_usercenter_head);
        tvName = (TextView) findViewById(R.id.tv_usercenter_name);
        tvNameInList = (TextView) findViewById(R.id.tv_usercenter_name_in1ist);
        tvPhone = (TextView) findViewById(R.id.tv_usercenter_phone);
        tvPhoneInList = (TextView) findViewById(R.id.tv_usercenter_phone_inlist);
        tvIsVerified = (TextView) findViewById(R.id.tv_usercenter_is_verified);
        tvIdCard = (TextView) findViewById(R.id.tv_usercenter_idcard);
        layRealNameVerified = (RelativeLayout) findViewById(R.id.layout_usercenter_real_name_verified);
        layName = (RelativeLayout) findViewById(R.id.layout_usercenter_name);

        // 接收数据
        AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(getVFinActivity());
        // With no account info both name fields keep their layout defaults, and initShowDate also
        // returns early in that case.
        if (accountInfo != null) {
            tvName.setText(accountInfo.getNickName());
            // This login mobile is shown only until the queued initShowDate runs, which always
            // replaces tvPhone with the bound phone or a placeholder when account info exists.
            String strLoginName = UserLocalStorage.getInstance().getMobile();
            if (!TextUtils.isEmpty(strLoginName)) {
                tvPhone.setText(strLoginName);
            }
        }

        layHead.setOnClickListener(this);
        layRealNameVerified.setOnClickListener(this);
        layName.setOnClickListener(this);
        btnExit = (Button) findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_exit:
            showLogoutDialog();
            break;
        }
    }

    // 登出对话框
    private void showLogoutDialog() {
        // Stored in a field so the confirm listener can dismiss the same dialog instance.
        mDialog = MyAlertDialogUtils.getInstance(getActivity(), null, "你确定要退出当前账户?", true,
                "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before loginOut finishes the host activity.
                        mDialog.dismiss();
                        loginOut();
                    }
                });
        mDialog.showDialog();
    }

    // 用户退出登录
    private void loginOut() {
        // Cached data is cleared before LoginActivity starts, and finish() removes this activity
        // from the back stack, so Back does not return to the logged-out profile.
        DataManager.getInstance().cleanup();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Each field falls back to a fixed placeholder when its value is empty, so stale text from
     * initWidget never remains once account info exists.
     */
    private void initShowDate() {
        AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(getVFinActivity());
        if (accountInfo == null) {
            return;
        }
        // 昵称
        if (!TextUtils.isEmpty(accountInfo.getNickName())) {
            tvName.setText(accountInfo.getNickName());
            // 列表中昵称
            tvNameInList.setText(accountInfo.getNickName());
        } else {
            tvName.setText("未知..");
            // 列表中昵称
            tvNameInList.setText("未知..");
        }

        // 是否实名
        if (accountInfo.isRealName()) {
            // Only the real-name flag decides this label; no other account field is consulted.
            tvIsVerified.setText("已认证");
        } else {
            tvIsVerified.setText("未认证，去认证");
        }

        // 绑定手机
        if (!TextUtils.isEmpty(accountInfo.getBindPhone())) {
            tvPhone.setText(accountInfo.getBindPhone());
            tvPhoneInList.setText(accountInfo.getBindPhone());
        } else {
            tvPhone.setText("未绑定..");
            tvPhoneInList.setText("未绑定..");
        }
    }
}

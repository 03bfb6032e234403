/*
 * Lets a signed-in user switch off automatic earnings with a toggle that starts in the on state.
 * Turning it off opens a confirmation dialog. Confirming dismisses the dialog and posts a
 * termination request with the member id and token, while cancelling flips the toggle back on. On
 * success the toggle is set off and the screen closes. On a server error or a network failure the
 * toggle is restored to on and the problem is reported to the user.
 */
package com.dorreto.wallet.enterpriseFin;

import android.os.Bundle;
import android.view.View;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;
import com.dorreto.wallet.view.SlipButton;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 企业理财解约页面
 */

public class EnterpriseFinSwitchActivity extends BaseActivity {
    private SlipButton slipBtn;
    /**
     * Held as a field so the dialog's own button listeners, created inside the toggle callback,
     * can dismiss it; a new dialog is assigned each time the toggle is turned off.
     */
    private MyAlertDialogUtils alertDialog;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise_fin_switch, 3);
        getTitlebarView().setTitle(R.string.enterprise_fin_switch_title);


        slipBtn = (SlipButton) findViewById(R.id.splitbutton);
        slipBtn.SetOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean CheckState) {
                // Only the change to off reacts; turning the toggle back on sends no request from
                // this screen.
                if (!CheckState) {
                    alertDialog = MyAlertDialogUtils.getInstance(EnterpriseFinSwitchActivity.this, "您确定不要收益吗？", "我们建议您保持打开状态，关闭后将不再发放收益。如您需要明日还可再次开启。", true, "确定关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            closeSwitch();
                        }
                    });
                    alertDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            slipBtn.setCheck(true);
                        }
                    });
                    alertDialog.showDialog();
                    alertDialog.setCancelText("我在想想");
                }
            }
        });
        // The screen always opens with the toggle on; the current state is not fetched from the
        // server here.
        slipBtn.setCheck(true);

    }

    /**
     * 解约请求
     */
    private void closeSwitch() {
        // The loading dialog shown here is dismissed in each of the three response callbacks
        // below.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // Expects stored user info; its uid and token identify the member to the termination
        // endpoint.
        UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
        params.put("memberId", userInfo.getUid());
        params.put("token", userInfo.getToken());

        VFinHttpClient.getInstance().post(Constants.getInstance().API_ENTERPRISE_FIN_DO_TERMINATION, params, new VFinResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseBean, JSONObject response) {
                dismissLoadingDialog();
                // Sets the toggle off to match the confirmed termination before the screen closes.
                slipBtn.setCheck(false);
                finish();
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                dismissLoadingDialog();
                // A server-side error means termination did not happen, so the toggle goes back on
                // and the server's message is toasted.
                slipBtn.setCheck(true);
                showShortToast(error.getMessage());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissLoadingDialog();
                slipBtn.setCheck(true);
                // Transport failures are reported from the status code and exception through
                // HttpFailureUtils rather than as a toast.
                HttpFailureUtils.handleFailureInfo(IApplication.getInstance().context, statusCode, throwable);
            }
        });
    }

}

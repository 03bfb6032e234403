/*
 * Sign-up screen for the automatic transfer-in service, where submit posts a sign request with the
 * member id and token only after the agreement checkbox is ticked. A separate button opens
 * EnterpriseFinOpenProtocolActivity so the user can read the agreement. On success a result dialog
 * appears, and its button closes the screen. Server errors are toasted and network failures go to
 * HttpFailureUtils. Two header images are resized at the first layout so their height keeps the
 * drawable's aspect ratio at the width they were given.
 */
package com.dorreto.wallet.enterpriseFin;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 企业理财立即开通页面
 */

public class ImmediatelyOpenActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnSubmit;
	private CheckBox cbProtocol;
	private ImageView ivTop1;
	private ImageView ivTop2;
	/**
	 * Kept as a field so the success dialog's own click listener can dismiss it.
	 */
	private MyAlertDialogUtils alertDialog;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_enterprise_fin_immediately_open,
				3);
		getTitlebarView().setTitle(R.string.enterprise_fin_open_title);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		cbProtocol = (CheckBox) findViewById(R.id.cb_protocol);
		findViewById(R.id.btn_protocol).setOnClickListener(this);
		ivTop1 = (ImageView) findViewById(R.id.im_top1);
		ivTop2 = (ImageView) findViewById(R.id.im_top2);

		// Only registers layout listeners, because the image widths are not known yet during init
		// and are measured at the next layout pass.
		adjustImageHeight();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 处理图片高度的问题。根据宽度比例确定高度比例
	 */
	private void adjustImageHeight() {

		ViewTreeObserver vto = ivTop1.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {

				// The listener removes itself first, because setLayoutParams below requests
				// another layout and would otherwise run this resize again.
				ivTop1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int nWidth = ivTop1.getWidth();
				Rect rect = ivTop1.getDrawable().getBounds();
				// Height is scaled from the drawable's bounds to the laid-out width, multiplying
				// before dividing to keep integer precision; for example, bounds of 750x300 at a
				// width of 1080 give 300*1080/750 = 432.
				int nHeight = rect.height() * nWidth / rect.width();
				// The cast requires the image's parent to be a LinearLayout.
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivTop1
						.getLayoutParams();
				linearParams.height = nHeight;
				linearParams.width = nWidth;
				ivTop1.setLayoutParams(linearParams);
			}
		});

		// The second header image gets the same resize through its own one-shot listener.
		vto = ivTop2.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {

				ivTop2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int nWidth = ivTop2.getWidth();
				Rect rect = ivTop2.getDrawable().getBounds();
				int nHeight = rect.height() * nWidth / rect.width();
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivTop2
						.getLayoutParams();
				linearParams.height = nHeight;
				linearParams.width = nWidth;
				ivTop2.setLayoutParams(linearParams);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The activity is the shared click listener for both buttons, so the handler dispatches on
		// the view id.
		if (v.getId() == R.id.btn_protocol) {
			Intent intent = new Intent(this,
					EnterpriseFinOpenProtocolActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_submit) {
			nextStep();
		}
	}

	/**
	 * 后台接口的开通申请
	 */
	private void nextStep() {

		// No request is sent until the agreement is ticked, and the user is only told with a
		// toast.
		if (!cbProtocol.isChecked()) {
			showShortToast("您还未同意服务协议!");
		} else {
			// The loading dialog is dismissed in each of the three response callbacks below.
			showLoadingDialog();
			RequestParams params = new RequestParams();
			UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
			params.put("memberId", userInfo.getUid());
			params.put("token", userInfo.getToken());

			VFinHttpClient.getInstance()
					.post(Constants.getInstance().API_ENTERPRISE_FIN_DO_SIGN,
							params, new VFinResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, Object responseBean,
										JSONObject response) {
									dismissLoadingDialog();

									alertDialog = MyAlertDialogUtils
											.getInstance(
													ImmediatelyOpenActivity.this,
													"结果",
													"自动转入设置成功！",
													false,
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															alertDialog
																	.dismiss();
															// The screen closes only after the user acknowledges
															// the success dialog.
															finish();
														}
													});
									alertDialog.showDialog();// 显示确认对话框
								}

								@Override
								public void onError(int statusCode,
										Header[] headers, ResponseError error) {
									dismissLoadingDialog();
									// Server-reported errors show the server's message, and the
									// screen stays open for another attempt.
									showShortToast(error.getMessage());
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers,
										String responseString, Throwable throwable) {
									dismissLoadingDialog();
									// Transport failures are handed to HttpFailureUtils with the
									// status code and exception, using the application context.
									HttpFailureUtils.handleFailureInfo(
											IApplication.getInstance().context,
											statusCode, throwable);

								}
							});
		}
	}
}

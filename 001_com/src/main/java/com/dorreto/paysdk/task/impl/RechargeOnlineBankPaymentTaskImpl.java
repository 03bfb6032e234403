/*
 * Runs the online-bank recharge payment step. It builds a parameter set from the SDK's pay
 * parameters and the stored voucher, posts it, and on success routes the returned bankFormUrl to a
 * channel screen or plugin chosen by the voucher's back code. Outcomes are stored as result models
 * through extractResult and reported through taskListener. isSuccess is the shared flag behind
 * isSucceed. Channel screens report back through onEvent, while the plugin reports from its own
 * callback with QoS timing around it, so prepareQosReport must run before doQosReport.
 */
package com.dorreto.paysdk.task.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.httpclient.expand.QosApiReporter;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.VFOnlineBankActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineAlipayTransparentActivity;
import com.dorreto.paysdk.activity.YeePayWebActivity;
import com.dorreto.paysdk.bean.RechargeOnlineBankResultInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.pay.weixin.WeiXinPayUtil;
import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.utils.RSAUtils;
import com.brinetec.android.plugin.BrinetecPluginPayCallBack;
import com.brinetec.android.plugin.BrinetecPluginPayIn;
import com.solnorix.track.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the online-bank recharge request, then hands off to the payment channel chosen by the
 * voucher's back code. Results reach taskListener from the HTTP callbacks, from onEvent, or from
 * the BrineTec plugin callback.
 */
public class RechargeOnlineBankPaymentTaskImpl extends AbstractTask {

	/**
	 * Event code handled by onEvent that marks success and reports the task finished without
	 * storing new result data or closing the engine's activities.
	 */
	public static int SUBMIT_TASK_END = 70001;

	/** RSA public key used to encrypt the bank card holder data */
	private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB";

	/**
	 * Set true as soon as the HTTP call succeeds, so isSucceed is true before any channel
	 * finishes; onEvent 101 or a failed plugin result sets it back to false.
	 */
	private boolean isSuccess;

	private VoucherInfo voucherInfo;

	/**
	 * Start time in milliseconds, set by prepareQosReport and read by doQosReport to compute the
	 * elapsed time.
	 */
	private long mStartTimeMs = 0;

	private QosApiReporter.HttpReportData mReportData;

	/**
	 * Read once when the task object is constructed, not when startTaskDelegate runs.
	 */
	private VFPayParam mParam = SDKDataManager.getInstance().getParam();
	
	private VoucherResultInfo voucherResultInfo;

	public RechargeOnlineBankPaymentTaskImpl(EngineContext mContext) {
		super(mContext);
	}

	@Override
	protected void startTaskDelegate() {
		// Final so the anonymous response handler can read it; it carries task_name and the
		// pay_way tag to each tracker event.
		final HashMap<String, Object> trackerValues = new HashMap<String, Object>();
		trackerValues.put("task_name", "RechargeOnlineBankJumpOnlineBankTask");
		final StringBuilder paywayBuilder=new StringBuilder();
		
		// Each exit path hides this progress indicator: the early return on an "ext" failure,
		// onSuccess, onError and onFailure.
		mContext.getCurrentActivity().showProgress();
		// Both voucher objects must already be stored in SDKDataManager; they are used below
		// without a null check.
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
		voucherResultInfo= SDKDataManager.getInstance().getVoucherResultInfo();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		
		SecurityRequestParams params = new SecurityRequestParams();
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		// payPassword and payMoney go out as empty strings, so bankMoney is the only amount in the
		// request.
		params.put("payPassword", "");
		params.put("instid", voucherInfo.getInstid());
		params.put("payMoney", "");
		params.put("bankMoney", voucherInfo.getBankMoney());
		params.put("voucherid", voucherResultInfo.getVoucherid());
		// The app id is looked up and sent for every back code, not only WXPAY.
		params.put("appId", WeiXinPayUtil.getWeiXinAppId(mContext.getCurrentActivity()));
		JSONObject jObj = new JSONObject();
		try{
			// With no BrineTec extension, each holder field is RSA-encrypted and then
			// Base64-encoded. Otherwise "ext" is the extension's "extention" value, with &quot;
			// turned back into double quotes.
			if(mParam.getBrineTecExtension()==null){
				jObj.put("bankCardName", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getRealName().getBytes("UTF-8"), RSA_PUBLIC_KEY)));
				jObj.put("bankCardIcNo", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getIdNumber().getBytes("UTF-8"), RSA_PUBLIC_KEY)));
				jObj.put("bankCardNo",   RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getCardNo().getBytes("UTF-8"), RSA_PUBLIC_KEY)));
				jObj.put("bankCardMobile", RSAUtils.encryptBASE64(RSAUtils.encryptByPublicKey(mParam.getPhoneNumber().getBytes("UTF-8"), RSA_PUBLIC_KEY)));
				params.put("ext", jObj.toString());
			}else{
				String tmpString=mParam.getBrineTecExtension();
				JSONObject tmpJO=new JSONObject(tmpString);
				// For example, an extension of {"extention":"{&quot;a&quot;:1}"} gives an ext
				// value of {"a":1}.
				params.put("ext", tmpJO.getString("extention").replace("&quot;", "\""));
			}
		}catch(Exception e){
			// Only the BrineTec channels need "ext"; for them the task ends as failed when
			// encryption or parsing fails. The other channels send no card holder data.
			if("PAYECOVERIFY".equals(voucherInfo.getBackCode())||"BRINETEC".equals(voucherInfo.getBackCode())){
				// For other back codes the exception is dropped and the request is posted anyway;
				// since params.put("ext") is the last call in each branch, no ext is sent.
				e.printStackTrace();
				mContext.getCurrentActivity().hideProgress();
				extractResult(0, "操作失败");
				taskListener.taskFinished(this);
				EngineFactory.getCurrentEngine().finishAllActivity();
				return;
			}
		}
		// This only builds the tracking tag. PAYECOVERIFY is tagged "Bank|" here, even though
		// onSuccess sends it to the BrineTec plugin.
		if(voucherInfo.getBackCode().equals("BRINETEC")){
			paywayBuilder.append("BrineTec|");
		}else if(voucherInfo.getBackCode().equals("ALIPAY")){
			paywayBuilder.append("Alipay|");
		}
		else if(voucherInfo.getBackCode().equals("WXPAY")){
			paywayBuilder.append("Weixin|");
		}
		else if(voucherInfo.getBackCode().equals("YEEPAY")){
			paywayBuilder.append("YeePay|");
		}else{
			paywayBuilder.append("Bank|");
		}
		trackerValues.put("pay_way", paywayBuilder.toString());
		// The response handler parses the body into RechargeOnlineBankResultInfo before onSuccess
		// receives it.
		httpClient.post(mContext.getApplicationContext(),
				Constants.VFRechargeOnlineBank, params,
				new VFinResponseHandler<RechargeOnlineBankResultInfo>(RechargeOnlineBankResultInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							RechargeOnlineBankResultInfo responseBean,
							JSONObject response) {
						// The task is reported finished before the channel screen opens. The
						// BrineTec and onEvent paths call taskFinished again later with the final
						// result.
						isSuccess = true;
						Tracker.getInstance().trackEvent("wallet_recharge_v2","success",trackerValues);
						mContext.getCurrentActivity().hideProgress();
						taskListener.taskFinished(RechargeOnlineBankPaymentTaskImpl.this);
						Logger.d("RechargeOnlineBankResultInfo: " + responseBean.toString());
						// url comes from the parsed bean and is used by the ALIPAY, WXPAY, YEEPAY
						// and bank branches.
						String url = responseBean.getBankFormUrl();
						Bundle bundle = new Bundle();
						/*捷付 请求返回的数据*/
						String reqString=response.optString("bankFormUrl","");
						// reqString, read straight from the raw JSON with an empty default, is
						// used only by the BrineTec branch.
						String backCode=voucherInfo.getBackCode();
						/* 如果是支付宝*/
						if ("ALIPAY".equals(backCode)) {
							Intent aliPayIntent = new Intent(mContext.getCurrentContext(),VFRechargeOnlineAlipayTransparentActivity.class);
							aliPayIntent.putExtra("url", url);
							mContext.getCurrentActivity().startActivity(
									aliPayIntent);
							bundle.putBoolean("showPayStatusDialog", true);
						} else if("WXPAY".equals(backCode)) {
							//微信支付

							WeiXinPayUtil.init(mContext.getCurrentActivity());
							// For WXPAY the bankFormUrl value holds the order data as JSON text. A
							// value that does not parse gives null, and weiXinPayError then shows
							// a toast and sends event 101.
							JSONObject json = createWeiXinOrderData(url);
							if (json!= null){
								try {
									WeiXinPayUtil.sendTencentPay(json, mContext.getCurrentActivity());
								} catch (JSONException e) {
									weiXinPayError();
									e.printStackTrace();
								}
							}else{
								weiXinPayError();
							}

							bundle.putBoolean("showPayStatusDialog", true);
						}else if("YEEPAY".equals(backCode)){
							Intent intent = new Intent(mContext.getCurrentActivity(),YeePayWebActivity.class);
							intent.putExtra("url", url);
							mContext.getCurrentActivity().startActivity(intent);
							// Only YeePay turns the pay-status dialog off. The BrineTec branch puts
							// nothing in the bundle.
							bundle.putBoolean("showPayStatusDialog", false);
						}

						else if ("PAYECOVERIFY".equals(backCode)||"BRINETEC".equals(backCode)) {
							doBrinetecPay(reqString);
						}else{
							//Bank
							Intent intent = new Intent(mContext.getCurrentActivity(),VFOnlineBankActivity.class);
							intent.putExtra("jump_url", url);
							intent.putExtra("instid", voucherInfo.getInstid());
							mContext.getCurrentActivity().startActivity(intent);
							// Applies the SDK's slide-in transition to the bank page only.
							mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
							bundle.putBoolean("showPayStatusDialog", true);
						}

						// Runs for every channel, so BrineTec passes an empty bundle.
						mContext.getCurrentActivity().updateActivity(bundle);

					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						mContext.getCurrentActivity().hideProgress();
						// The code and message reported are the ones carried in the server's
						// ResponseError.
						extractResult(error.getCode(), error.getMessage());
						taskListener
								.taskFinished(RechargeOnlineBankPaymentTaskImpl.this);
						EngineFactory.getCurrentEngine().finishAllActivity();
						Tracker.getInstance().trackEvent("wallet_recharge_v2","failed",trackerValues);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mContext.getCurrentActivity().hideProgress();
						// A transport failure is reported under the network error code, with a
						// message built from the HTTP status and the throwable.
						extractResult(
								VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
								HttpFailureUtils.returnFailureInfo(statusCode,
										throwable));
						taskListener
								.taskFinished(RechargeOnlineBankPaymentTaskImpl.this);
						EngineFactory.getCurrentEngine().finishAllActivity();
						Tracker.getInstance().trackEvent("wallet_recharge_v2","failed",trackerValues);
					}

				});
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		// Codes 100 and 101 are the channel's final success and failure results. Any code other
		// than these and SUBMIT_TASK_END is ignored.
		if (eventCode == 100) {
			isSuccess = true;
			extractResult(VFPayCodeEnum.OK.getPayCode(), "充值结束");
			EngineFactory.getCurrentEngine().finishAllActivity();
			taskListener.taskFinished(this);
		} else if (eventCode == 101) {
			isSuccess = false;
			extractResult(0, "支付失败");
			taskListener.taskFinished(this);
			EngineFactory.getCurrentEngine().finishAllActivity();
		} else if (eventCode == RechargeOnlineBankPaymentTaskImpl.SUBMIT_TASK_END) {
			// No extractResult call here, so whatever result was stored earlier remains the task's
			// result data.
			isSuccess = true;
			taskListener.taskFinished(this);
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Wraps a code and message in a VFSDKResultModel and passes it to setResultData. The plugin
	 * callback can call it twice: on a W101 cancel it first stores OK and then code 0 with "用户取消",
	 * so the second model is the last one stored.
	 */
	private void extractResult(int resultCode, String msg) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(msg);
		setResultData(resultModel);
	}
	
	/**
	 * Returns null instead of throwing when the text is not a JSON object, so the caller checks
	 * for null as well as catching sendTencentPay's JSONException.
	 */
	private JSONObject createWeiXinOrderData(String url) {
		JSONObject data;
		try {
			data = new JSONObject(url);
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;

	}

	/**
	 * Sends event 101 with a null bundle to the current activity's listener after the toast.
	 */
	private void weiXinPayError() {
		Toast.makeText(mContext.getCurrentActivity(), "微信支付失败,数据错误",
				Toast.LENGTH_SHORT).show();
		mContext.getCurrentActivity().getActivityListener()
				.onEvent(101, null);
	}

	/**
	 *   1.	QOS上报开始（无控制逻辑）
	 * @param params
	 */
	private void prepareQosReport(Map<String, Object> params) {
		mReportData = new QosApiReporter.HttpReportData();
		// A fixed label URL for the QoS record; no request is made to it here.
		mReportData.setUrl("http://brinetec/pay.do");
		// The plugin parameters are recorded in Map.toString form.
		mReportData.param = params.toString();
		mStartTimeMs = System.currentTimeMillis();
		mReportData.uuid = UUID.randomUUID().toString();
	}

	/**
	 * 2.	QOS结果上报
	 * @param mResCode
	 * @param mResMessage
	 */
	private void doQosReport(String mResCode, String mResMessage) {
		// The plugin call has no HTTP status, so 200 is always recorded, and errorCode is null
		// when the plugin reports success.
		mReportData.httpStatusCode = 200;
		mReportData.errorCode = mResCode;
		mReportData.errorMsg = mResMessage;
		mReportData.throwable = null;
		// Elapsed time from prepareQosReport to the callback: a start at 1000 ms and a callback at
		// 3500 ms record 2500.
		mReportData.time = System.currentTimeMillis() - mStartTimeMs;
		QosApiReporter.getInstance().report(mReportData);
	}

	/**
	 *  PayEco支付
	 * @param upPayReqString 请求数据
	 */
	private void doBrinetecPay(String upPayReqString){
		/** 步骤1：准备参数 */
		//   Environment -----  PRO 环境为 01，否则为 00;
		//	upPay.Req -----  支付请求报文;
		//	thePackageName -----  应用包名;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Environment", ServerEnvProvider.getInstance().getServerEnv() == ServerEnvProvider.ServerEnv.PRO ? "01" : "00");
		params.put("upPay.Req", upPayReqString);
		params.put("thePackageName", "com.dorreto.paysdk");

		/** 步骤1.1： QOS上报开始 */
		prepareQosReport(params);

		/** 步骤2：调用控件 */
		BrinetecPluginPayIn.doPay(mContext.getCurrentActivity(), params, new BrinetecPluginPayCallBack() {
			/**
			 * @param result：支付成功时的返回结果
			 * @param mResCode: 为空表示成功，不为空表示失败
			 * @param mResMessage：为空表示成功，不为空表示失败描述信息
			 */
			@Override
			@SuppressLint("ShowToast")
			public void callBack(String result, String mResCode, String mResMessage) {
				/** 步骤2.1： qos上报 */
				doQosReport(mResCode, mResMessage);

				/** 步骤3：对控件返回进行处理 */
				if (mResCode == null){
					// A null mResCode means the plugin reported success. A non-null result can
					// still turn it into a cancel (respCode W101) or a failure when respCode or
					// respDesc is missing or the text is not JSON.
					isSuccess = true;
					extractResult(VFPayCodeEnum.OK.getPayCode(), "操作成功");

					// 成功时：取result参数
					if (result != null) {
						try {
							JSONObject obj = new JSONObject(result);
							String tmpRespCode = obj.getString("respCode"); //响应码
							String tmpRespDesc = obj.getString("respDesc"); //响应描述
							if (tmpRespCode.equals("W101")) {
								// 用户取消
								isSuccess = false;
								extractResult(0, "用户取消");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							isSuccess = false;
							extractResult(0, "操作失败");
						}
					}
				}else{
					// 如果错误码不为空：提示错误信息
					mContext.getCurrentActivity().showLongToast(String.format("发生异常，错误码：%s，错误描述：%s", mResCode, mResMessage));
					// 支付时解析返回的结果
					if (result != null) {
						try {
							JSONObject obj = new JSONObject(result);
							String tmpRespCode = obj.getString("respCode"); //响应码
							String tmpRespDesc = obj.getString("respDesc"); //响应描述

							// An empty respDesc falls back to "操作失败". Otherwise the plugin's own
							// description becomes the result message, always with code 0.
							extractResult(0, TextUtils.isEmpty(tmpRespDesc) ? "操作失败" : tmpRespDesc);
						} catch (JSONException e) {
							e.printStackTrace();
							extractResult(0, "操作失败");
						}
					}else{
						// With an error code and no result text, only the generic failure message
						// is stored.
						extractResult(0, "操作失败");
					}
				}

				// Runs for every plugin outcome, so the engine always closes its activities after
				// BrineTec returns.
				taskListener.taskFinished(RechargeOnlineBankPaymentTaskImpl.this);
				EngineFactory.getCurrentEngine().finishAllActivity();
			}
		});
	}
}

/*
 * Drives the wallet home screen: it shows the cached nickname, mobile number and balances, and
 * sends each tap either to another activity or to the pay SDK for recharge, withdraw and transfer.
 * Each time the fragment resumes, the member data is reloaded through a chain. When no account
 * info is cached, queryMemberAccount stores it and then calls queryMemberDetails, which stores the
 * member detail and redraws through initAccountInfo. Alongside this, queryEnterpriseFinStatus sets
 * the isInGrayList and isSiged flags, which refreshEnterpriseFinUI turns into one of three layout
 * states, and it fetches both profits when both flags are true. Every SDK call reuses the single
 * param object after setting its query or trade type.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.account.AccountInfomationActivity;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.activity.wallet.WalletAssetsActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.AmountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.enterpriseFin.EnterpriseFinSwitchActivity;
import com.dorreto.wallet.enterpriseFin.ImmediatelyOpenActivity;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for all of its own tappable views, and onClick tells them apart by
 * view id.
 */
public class WalletFragment extends com.dorreto.wallet.app.BaseFragment implements View.OnClickListener {
	private TextView tvNickName;// 昵称
	private TextView tvMobile;// 手机号
	private Button btnMyBankCard;// 我的银行卡
	private LinearLayout layAccount;// 登录的会员号
	private LinearLayout layWallet;// 我的钱包assets
	private LinearLayout layTabRecharge;// 充值
	private LinearLayout layTabWithdraw;// 提现
	private LinearLayout layTabTransfer;// 转账
	private LinearLayout layTabRrepayment;// 信用卡还款
	private ImageView ivAccount;// 会员号关闭显示的会员号icon
	private ImageView ivArrow;// 暴露在外的小箭头
	private TextView tvRefresh;// 刷新
	private TextView tvTotalBalance;// 会员总余额
	private TextView tvWalletBalance; // 我的钱包余额
	/**
	 * A single parameter object is shared by every SDK call. Each call overwrites the trade or
	 * query type before use, but any other value set earlier, such as the transfer config bundle,
	 * stays on it for later calls.
	 */
	private VFPayParam param;
	/**
	 * This snapshot is taken once in initWidget. The query methods read the user info from
	 * DataManager again instead of using this field.
	 */
	private UserInfo userInfo;
	/**
	 * Kept in a field so that the dialog's own button listener can dismiss it.
	 */
	private MyAlertDialogUtils alertDialog;

	// 企业理财所需ui
	private RelativeLayout layEnterpriseFinOpen;// 马上开通线%性布局是否展现的开关
	private RelativeLayout layEnterFinYestProfit;// 昨日收益布局
	private RelativeLayout layEnterFinTotalProfit;// 累计收益布局
	private TextView tvFinOpen;// 马上开通
	private TextView tvEnterFinYestodayProfit; // 企业理财昨日收益
	private TextView tvEnterFinTotalProfit;// 企业理财累计收益
	private TextView tvNotes;// 关注微信布告的概述

	/**
	 * These two flags carry the last known enterprise finance status between the status query and
	 * refreshEnterpriseFinUI. The defaults (true, false) select the "open now" layout if a status
	 * reply cannot be parsed before any earlier success.
	 */
	private boolean isInGrayList = true;// 是灰度用户
	private boolean isSiged = false;// 是否已开通企业理财

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.obtainContentView(R.layout.fragment_my_wallet, container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Widgets are looked up here rather than in onCreateView, once the content view from
		// obtainContentView is in place.
		initWidget();
	}

	private void initWidget() {
		tvNickName = (TextView) findViewById(R.id.tv_nickname);// 昵称
		tvMobile = (TextView) findViewById(R.id.tv_mobile);// 手机号
		btnMyBankCard = (Button) findViewById(R.id.btn_my_bank_card);// 我的银行卡
		layAccount = (LinearLayout) findViewById(R.id.layout_account);// 登录的会员号
		layWallet = (LinearLayout) findViewById(R.id.layout_wallet);// 我的钱包assets
		layTabRecharge = (LinearLayout) findViewById(R.id.layout_tab_recharge);// 充值
		layTabWithdraw = (LinearLayout) findViewById(R.id.layout_tab_withdraw);// 提现
		layTabTransfer = (LinearLayout) findViewById(R.id.layout_tab_transfer);// 转账
		layTabRrepayment = (LinearLayout) findViewById(R.id.layout_tab_credit_card_repayment);// 信用卡还款
		ivAccount = (ImageView) findViewById(R.id.image_account);// 会员号关闭显示的会员号icon
		ivArrow = (ImageView) findViewById(R.id.image_arrow);// 暴露在外的小箭头
		tvRefresh = (TextView) findViewById(R.id.text_refresh);// 刷新
		tvTotalBalance = (TextView) findViewById(R.id.tv_my_wallet_total_balance);// 会员总余额
		tvWalletBalance = (TextView) findViewById(R.id.tv_my_wallet_balance); // 我的钱包金额
		layEnterpriseFinOpen = (RelativeLayout) findViewById(R.id.layout_enterprise_financial);// 马上开通线%性布局是否展现的开关
		layEnterFinYestProfit = (RelativeLayout) findViewById(R.id.layout_enterprise_financial_yestoday_profit);// 昨日收益布局
		layEnterFinYestProfit.setOnClickListener(this);
		layEnterFinTotalProfit = (RelativeLayout) findViewById(R.id.layout_enterprise_financial_profit);// 累计收益布局
		tvFinOpen = (TextView) findViewById(R.id.tv_immediately_open);// 马上开通
		tvFinOpen.setOnClickListener(this);
		tvEnterFinYestodayProfit = (TextView) findViewById(R.id.tv_enterprise_financial_yestoday_profit_balance); // 企业理财昨日收益
		tvEnterFinTotalProfit = (TextView) findViewById(R.id.tv_enterprise_financial_profit_balance);// 企业理财累计收益
		tvNotes = (TextView) findViewById(R.id.tv_notes);// 关注微信布告的概述
		tvNotes.setText("关注微信公众账号  \"天天聚\" ,抢先体验天天聚.");
		
		btnMyBankCard.setOnClickListener(this);
		layAccount.setOnClickListener(this);
		layWallet.setOnClickListener(this);
		layTabRecharge.setOnClickListener(this);
		layTabWithdraw.setOnClickListener(this);
		layTabTransfer.setOnClickListener(this);
		layTabRrepayment.setOnClickListener(this);
		ivAccount.setOnClickListener(this);
		ivArrow.setOnClickListener(this);
		tvRefresh.setOnClickListener(this);

		// When no user info is cached, param gets no user id, token or ticket here. The query
		// methods fill in the user id and token later, but not the ticket.
		userInfo = DataManager.getInstance().getUserInfo(getVFinActivity());
		param = new VFPayParam();
		if (userInfo != null) {
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
			param.setEncryptTicket(DataManager.getInstance().getEncryptTicket(
					getVFinActivity()));
		}
		// Shows the cached values at once, before onResume starts the network refresh.
		initAccountInfo();
	}

	/**
	 * Redraws from the DataManager cache only. The nickname and mobile fields are touched only
	 * when account info exists, and the mobile number only when it is non-empty, so otherwise the
	 * old text stays. Both balance views are given the same getTotalBalance value.
	 */
	private void initAccountInfo() {
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(
				getVFinActivity());
		MemberDetail memberDetail = DataManager.getInstance().getMemberDetail(
				getVFinActivity());
		if (accountInfo != null) {
			tvNickName.setVisibility(View.VISIBLE);
			tvNickName.setText(accountInfo.getNickName());
			String strLoginName = UserLocalStorage.getInstance().getMobile();
			if (!TextUtils.isEmpty(strLoginName)) {
				tvMobile.setText(strLoginName);
			}
		}
		if (memberDetail != null) {
			tvTotalBalance.setText(memberDetail.getTotalBalance());
			tvWalletBalance.setText(memberDetail.getTotalBalance());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_immediately_open) {// 马上开通
			startActivity(new Intent(getActivity(),
					ImmediatelyOpenActivity.class));
		} else if (v.getId() == R.id.layout_enterprise_financial_yestoday_profit) {// 进入企业理财
			startActivity(new Intent(getActivity(),
					EnterpriseFinSwitchActivity.class));
		} else if (v.getId() == R.id.image_account) {// 会员号显示开关

		} else if (v.getId() == R.id.image_arrow) {// 进入账号设置页
			startActivity(new Intent(getActivity(),
					AccountInfomationActivity.class));
		} else if (v.getId() == R.id.btn_my_bank_card) {// 我的银行卡界面
			startActivity(new Intent(getActivity(), MineBankCardActivity.class));
		} else if (v.getId() == R.id.layout_wallet) {// 进入我的钱包资产
			startActivity(new Intent(getActivity(), WalletAssetsActivity.class));
		} else if (v.getId() == R.id.layout_tab_recharge) {// 充值界面
			// The trade type is set before the channel check, so it stays on param even when the
			// toast path is taken.
			param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
			String strChannel = IApplication.getInstance().getConfig(
					"recharge_channel");
			// The channel must be a non-empty string of digits because Integer.valueOf parses it;
			// for example, "3" becomes channel 3.
			if (TextUtils.isEmpty(strChannel) || !TextUtils.isDigitsOnly(strChannel)) {
				showShortToast("充值渠道配置不对，请联系供应商。");
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY,
						Integer.valueOf(strChannel));
				// Hands the SDK the balance cached by queryMemberDetails; without a stored member
				// detail the details are queried again instead.
				MemberDetail memberDetail = DataManager.getInstance().getMemberDetail(
						getVFinActivity());
				if (memberDetail == null) {
					queryMemberDetails();
					return;
				}
				SDKDataManager.getInstance().setTotalBalance(
						memberDetail.getTotalBalance());
				VFPaySdk.VFRecharge(getActivity(), param, bundle,
						new VFPayListener() {

							@Override
							public void onFinished(VFSDKResultModel resultModel) {
								// Both branches show the SDK's message; a null result shows
								// nothing.
								if (resultModel != null) {
									if (resultModel.getResultCode() == VFPayCodeEnum.OK
											.getPayCode()) {
										showShortToast(resultModel.getMessage());
									} else {
										showShortToast(resultModel.getMessage());
									}
								}
							}
						});
			}

		} else if (v.getId() == R.id.layout_tab_withdraw) {// 提现界面
			// Withdraw needs cached account info. If there is none, the account is queried and
			// this tap ends, so the user has to tap again after the data arrives.
			AccountInfo accountInfo = DataManager.getInstance()
					.getAccountInfo(getVFinActivity());
			if (accountInfo == null) {
				queryMemberAccount();
				return;
			}
			// Only real-name members reach the SDK; others get the prompt dialog.
			boolean realName = accountInfo.isRealName();
			if (realName) {
				param.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
				VFPaySdk.VFWithdraw(getActivity(), param, null,
						new VFPayListener() {

							@Override
							public void onFinished(VFSDKResultModel resultModel) {
								if (resultModel == null) {
									return;
								}
								if (resultModel.getResultCode() == VFPayCodeEnum.OK
										.getPayCode()) {
									showShortToast(resultModel.getMessage());
								} else {
									showShortToast(resultModel.getMessage());
								}
							}
						});
			} else {
				showRealName();
			}

		} else if (v.getId() == R.id.layout_tab_transfer) {// 转账界面
			AccountInfo accountInfo = DataManager.getInstance()
					.getAccountInfo(getVFinActivity());
			if (accountInfo == null) {
				queryMemberAccount();
				return;
			}
			boolean realName = accountInfo.isRealName();
			if (realName) {
				param.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
				// The transfer_mode config travels inside param's config bundle, while the
				// separate bundle argument of VFTransfer stays null.
				Bundle configBundle = new Bundle();
				String strTransferMode = IApplication.getInstance().getConfig(
						"transfer_mode");
				configBundle.putString("transfer_mode", strTransferMode);
				param.setConfigBundle(configBundle);

				VFPaySdk.VFTransfer(getActivity(), param, null,
						new VFPayListener() {

							@Override
							public void onFinished(VFSDKResultModel resultModel) {
								if (resultModel == null) {
									return;
								}
								if (resultModel.getResultCode() == VFPayCodeEnum.OK
										.getPayCode()) {
									showShortToast(resultModel.getMessage());
								} else {
									showShortToast(resultModel.getMessage());
								}
							}
						});
			} else {
				showRealName();
			}
		} else if (v.getId() == R.id.layout_tab_credit_card_repayment) {// 信用卡还款界面
			// Credit card repayment opens PaymentActivity directly, without going through the pay
			// SDK.
			startActivity(new Intent(getActivity(), PaymentActivity.class));
		} else if (v.getId() == R.id.text_refresh) {// 会员余额刷新
			// Refresh reloads the member detail and the enterprise status but not the account
			// info.
			queryMemberDetails();
			queryEnterpriseFinStatus();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(
				getVFinActivity());
		// With no account info, queryMemberAccount runs and then chains into queryMemberDetails.
		// Otherwise the details are queried directly, so the balances are refreshed on every
		// resume.
		if (accountInfo == null) {
			queryMemberAccount();
		} else {
			queryMemberDetails();
		}
		// Runs independently of the member chain; its callbacks only touch the enterprise finance
		// views.
		queryEnterpriseFinStatus();
	}

	/**
	 * The loading dialog shown here is dismissed either in the failure branch below or, on
	 * success, by the chained queryMemberDetails callback.
	 */
	private void queryMemberAccount() {
		showLoadingDialog();
		// The user id and token are re-read on every call, so a login cached after initWidget
		// still reaches param.
		if (DataManager.getInstance().getUserInfo(getVFinActivity()) != null) {
			param.setUserId(DataManager.getInstance().getUserInfo(
					getVFinActivity()).getUid());
			param.setToken(DataManager.getInstance().getUserInfo(
					getVFinActivity()).getToken());
		}

		param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
		VFPaySdk.VFMemberAccount(this.getActivity(), param, null,
				new VFPayListener() {

					@Override
					public void onFinished(VFSDKResultModel resultModel) {
						// A non-null JSON result counts as success; it is parsed into AccountInfo
						// and cached before the details are requested.
						if (resultModel.getJsonResult() != null) {
							AccountInfo accountInfo = JsonUtils
									.jsonToObject(resultModel.getJsonResult()
											.toString(), AccountInfo.class);
							DataManager.getInstance().setAccountInfo(
									getVFinActivity(), accountInfo);
							WalletFragment.this.queryMemberDetails();
						} else {
							WalletFragment.this.dismissLoadingDialog();//显示loading过,故需要dismiss
							showShortToast(resultModel.getMessage());
						}
					}
				});
	}

	private void queryMemberDetails() {
		// The callback below dismisses this dialog as its first step, on both success and failure.
		showLoadingDialog();
		if (DataManager.getInstance().getUserInfo(getVFinActivity()) != null) {
			param.setUserId(DataManager.getInstance().getUserInfo(
					getVFinActivity()).getUid());
			param.setToken(DataManager.getInstance().getUserInfo(
					getVFinActivity()).getToken());
		}

		param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(getActivity(), param, null,
				new VFPayListener() {

					@Override
					public void onFinished(VFSDKResultModel resultModel) {
						WalletFragment.this.dismissLoadingDialog();//显示loading过,故需要dismiss
						// A non-null JSON result is parsed into MemberDetail and cached.
						// initAccountInfo then redraws the screen from that cache.
						if (resultModel.getJsonResult() != null) {
							MemberDetail memberDetail = JsonUtils.jsonToObject(
									resultModel.getJsonResult().toString(),
									MemberDetail.class);
							DataManager.getInstance().setMemberDetail(
									getVFinActivity(), memberDetail);
							WalletFragment.this.initAccountInfo();
						} else {
							WalletFragment.this.dismissLoadingDialog();
							showShortToast(resultModel.getMessage());
						}
					}
				});
	}

	/**
	 * 查询企业理财的开通状态
	 */
	private void queryEnterpriseFinStatus() {

		RequestParams params = new RequestParams();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(
				getVFinActivity());
		// Skipped while no user info is cached; the uid is sent as memberId.
		if (userInfo == null) {
			return;
		}
		params.put("memberId", userInfo.getUid());
		params.put("token", userInfo.getToken());
		// 网络请求
		VFinHttpClient.getInstance().post(
				Constants.getInstance().API_ENTERPRISE_FIN_QUERY_SIGN_INFO,
				params, new VFinResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responseBean, JSONObject response) {
						try {
							// getJSONObject throws when "info" is missing. Then a toast is shown
							// and both flags keep their previous values, while optBoolean yields
							// false for a missing key inside info.
							JSONObject info = response.getJSONObject("info");
							isInGrayList = info.optBoolean("inGrayList");
							isSiged = info.optBoolean("siged");
						} catch (JSONException e) {
							showShortToast(e.getMessage());
						}
						// The layouts are refreshed even after a parse failure, using whatever
						// values the flags hold.
						refreshEnterpriseFinUI();
						// 查询最新收益、累计收益
						if (isInGrayList && isSiged) {
							queryEnterpriseTotalProfit();
							queryEnterpriseLatestProfit();
						}
					}

					// Transport failures are silent here; only onError shows a message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						showShortToast(error.getMessage());
					}
				});
	}

	/**
	 * 查询企业理财的最新收益
	 */
	private void queryEnterpriseLatestProfit() {

		RequestParams params = new RequestParams();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(
				getVFinActivity());
		params.put("memberId", userInfo.getUid());
		params.put("token", userInfo.getToken());
		// 网络请求
		VFinHttpClient.getInstance().post(
				Constants.getInstance().API_ENTERPRISE_FIN_DO_QUERY_PROFIT_RECENT,
				params, new VFinResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responseBean, JSONObject response) {

						// The "info" value is shown as-is, falling back to "0.00" when the key is
						// absent.
						String strProfit = response.optString("info", "0.00");
						tvEnterFinYestodayProfit.setText(strProfit);
						// Re-applies the layout visibility from the current flags, which were
						// already set by the status callback.
						refreshEnterpriseFinUI();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						showShortToast(error.getMessage());
					}
				});
	}

	/**
	 * 查询企业理财累计收益
	 */
	private void queryEnterpriseTotalProfit() {

		RequestParams params = new RequestParams();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(
				getVFinActivity());
		params.put("memberId", userInfo.getUid());
		params.put("token", userInfo.getToken());
		// 网络请求
		VFinHttpClient.getInstance().post(
				Constants.getInstance().API_ENTERPRISE_FIN_DO_QUERY_TOTAL_PROFIT,
				params, new VFinResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responseBean, JSONObject response) {
						try {
							// Expects an info.totalProfit object. It is converted to AmountInfo,
							// and its getAmountToString text is displayed; a missing object goes
							// to the toast path.
							JSONObject totalProfit = response.getJSONObject(
									"info").getJSONObject("totalProfit");
							// 解析总收益
							AmountInfo totalMoney = JsonUtils.jsonToObject(
									totalProfit.toString(), AmountInfo.class);
							tvEnterFinTotalProfit.setText(totalMoney
									.getAmountToString());
						} catch (JSONException e) {
							showShortToast(e.getMessage());
						}
						refreshEnterpriseFinUI();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						showShortToast(error.getMessage());
					}
				});
	}

	/**
	 * 刷新企业理财ui
	 */
	private void refreshEnterpriseFinUI() {

		if (!isInGrayList) {
			layEnterpriseFinOpen.setVisibility(View.GONE);
			layEnterFinYestProfit.setVisibility(View.GONE);
			layEnterFinTotalProfit.setVisibility(View.GONE);
		} else if (isSiged) {
			layEnterpriseFinOpen.setVisibility(View.GONE);
			layEnterFinYestProfit.setVisibility(View.VISIBLE);
			layEnterFinTotalProfit.setVisibility(View.VISIBLE);
		} else {
			layEnterpriseFinOpen.setVisibility(View.VISIBLE);
			layEnterFinYestProfit.setVisibility(View.GONE);
			layEnterFinTotalProfit.setVisibility(View.GONE);
		}

	}

	/**
	 * Shown instead of withdraw or transfer for members who are not real-name verified. The
	 * dialog's single button just dismisses it.
	 */
	private void showRealName() {
		alertDialog = MyAlertDialogUtils.getInstance(getActivity(), null,
				"请先到网站上进行实名认证!", false, "确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
		alertDialog.showDialog();
	}
}

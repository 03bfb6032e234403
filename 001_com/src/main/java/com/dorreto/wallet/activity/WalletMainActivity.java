/*
 * Shows the wallet home screen (nickname, masked ID number, avatar, total balance and, when a
 * credit limit exists, credit figures) and routes taps to recharge, transfer, withdraw, bank
 * cards, bills and real-name verification. Everything shown is read from values cached in
 * DataManager. onResume refreshes that cache through the pay SDK: queryMemberAccount chains into
 * queryMemberDetails, and each stores its result and calls initAccountInfo to redraw. The single
 * mParam request object is shared by every SDK call and is rebuilt by initAccountInfo and
 * queryCreditInfo, so each call re-reads uid and token from the cached UserInfo before setting its
 * trade or query type. Transfer, withdraw, the bank-card screen and the credit row require the
 * cached real-name status PASS or CHECK_PASS; otherwise goRealName decides whether to open
 * verification.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AuthInfo;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.bean.LoanSummary;
import com.dorreto.paysdk.bean.LoanSummaryWrapper;
import com.dorreto.paysdk.bean.ResultStatus;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.solnorix.commons.utils.IdCardValidator;

import org.apache.commons.lang.StringUtils;

public class WalletMainActivity extends BaseActivity {
	private TextView mTvName;
	private TextView mTvBalance;
	private TextView mTvOpenAccounts;
	private TextView mTvEarnings;
	private CircleImageView mIvPic;
	private TextView mTvIdentity;
	private ImageView mIvRealName;
	private Button mBtnProve;
	/**
	 * Runs the delayed account refresh after a successful recharge; onDestroy removes its pending
	 * callbacks.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Shared by every SDK request and replaced by initAccountInfo and queryCreditInfo, so any
	 * field not set again right before a call may belong to an earlier request or be gone.
	 */
	private VFPayParam mParam;
	private UserInfo mUserInfo;

	private LinearLayout mLayoutCreditBalance;
	private TextView mTvCreditBalance;
	private TextView mTvCurrentDue;
	/**
	 * Used as the delay in milliseconds before account data is re-queried after a successful
	 * recharge.
	 */
	private static final int EXIT_APP_INTERVAL = 2000;

	/**
	 * Runs on every return to the screen. With no cached AccountInfo the full chain runs (account,
	 * then details); otherwise only details are refreshed. Both queries write into mParam, so it
	 * must already exist, as initAccountInfo creates it.
	 */
	protected void onResume() {
		super.onResume();
		AccountInfo info = DataManager.getInstance().getAccountInfo(this);
		if (info == null) {
			queryMemberAccount();
		} else {
			queryMemberDetails();
		}
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.act_main);
		initWidget();
		registerListener();
		initAccountInfo();
	}

	private void initWidget() {
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvIdentity = (TextView) findViewById(R.id.tv_identity);
		mTvBalance = (TextView) findViewById(R.id.tv_balance);
		mTvOpenAccounts = (TextView) findViewById(R.id.tv_open_accounts);
		mTvOpenAccounts.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTvOpenAccounts.getPaint().setAntiAlias(true);
		mTvEarnings = (TextView) findViewById(R.id.tv_earnings);
		mIvRealName = (ImageView) findViewById(R.id.iv_realname);
		mBtnProve = (Button) findViewById(R.id.btn_prove);
		mIvPic = (CircleImageView) findViewById(R.id.iv_pic);
		// A long press on the avatar starts the SDK real-name flow directly, skipping the status
		// checks in goRealName; returning false leaves the event unconsumed.
		mIvPic.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				newRealNameAuthen();
				return false;
			}
		});

		// The masked ID line is set only here, from the cached name verification, and stays blank
		// when none is cached. initAccountInfo does not update it later.
		AuthInfoDetail authInfoDetail = DataManager.getInstance()
				.getAuthInfoDetail(this);
		if (authInfoDetail != null && authInfoDetail.getNameVerify() != null) {
			mTvIdentity.setText(String.format(getString(R.string.id_card_tip),
					IdCardValidator.createIdCardStar(authInfoDetail
							.getNameVerify().getAuthNo())));
		} else {
			mTvIdentity.setText("");
		}

		// Hidden until fillCreditInfo finds a cached loan summary with a non-zero credit limit.
		mLayoutCreditBalance = (LinearLayout) findViewById(R.id.ll_credit_balance);
		mLayoutCreditBalance.setVisibility(View.GONE);
		mTvCreditBalance = (TextView) findViewById(R.id.tv_credit_balance);
		mTvCurrentDue = (TextView) findViewById(R.id.tv_current_due);
	}

	private void registerListener() {

		findViewById(R.id.btn_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.iv_add_bank).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(null, MineBankCardActivity.class, true);
					}
				});
		findViewById(R.id.iv_recharge).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						recharge();
					}
				});
		findViewById(R.id.iv_transfer).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						transfer();
					}
				});
		findViewById(R.id.iv_tab_withdraw).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						withdraw();
					}
				});
		findViewById(R.id.btn_prove).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goRealName();
					}
				});
		findViewById(R.id.tv_open_accounts).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

		// The user center opens only once account info is cached; before that the tap does
		// nothing.
		findViewById(R.id.rl_personal).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (DataManager.getInstance().getAccountInfo(
								WalletMainActivity.this) != null) {
							startActivity(null,
									WalletUserCenterActivity.class, false);
						}
					}
				});

		Button buttonRight = (Button) findViewById(R.id.btn_right);
		buttonRight.setText(R.string.bill);
		buttonRight.setVisibility(View.VISIBLE);
		buttonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WalletMainActivity.this,
						TransactionActivity.class));
			}
		});

		// Unverified users are sent to goRealName. Verified users open credit details only when a
		// loan summary is cached; otherwise they get an unavailable toast.
		mLayoutCreditBalance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isRealName())
					goRealName();
				else {
					if (DataManager.getInstance().getLoanSummary(
							WalletMainActivity.this) != null) {
						startActivity(new Intent(WalletMainActivity.this,
								CreditInfoActivity.class));
					} else {
						showShortToast(R.string.inavailable);
					}
				}
			}
		});
	}

	/**
	 * Verified users go to the SDK transfer flow, and others go to goRealName. The SDK's result
	 * message is toasted whether or not the code is OK, and a null result shows nothing.
	 */
	private void transfer() {
		if (isRealName()) {
			if (DataManager.getInstance().getUserInfo(this) != null) {
				mParam.setUserId(DataManager.getInstance().getUserInfo(this)
						.getUid());
				mParam.setToken(DataManager.getInstance().getUserInfo(this)
						.getToken());
			}

			mParam.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
			Bundle args = new Bundle();
			// The app's transfer_mode setting travels inside mParam's config bundle, because the
			// extra-args argument of this call is null.
			String transferMode = IApplication.getInstance().getConfig(
					"transfer_mode");
			args.putString("transfer_mode", transferMode);
			mParam.setConfigBundle(args);
			VFPaySdk.VFTransfer(this, mParam, null, new VFPayListener() {
				@Override
				public void onFinished(VFSDKResultModel vfSDKResultModel) {
					if (vfSDKResultModel != null) {
						if (vfSDKResultModel.getResultCode() == VFPayCodeEnum.OK
								.getPayCode()) {
							showShortToast(vfSDKResultModel.getMessage());
						} else {
							showShortToast(vfSDKResultModel.getMessage());
						}
					}
				}
			});
		} else {
			goRealName();
		}
	}

	/**
	 * Works like transfer with the WITHDRAW trade type and no config bundle of its own.
	 */
	private void withdraw() {
		if (isRealName()) {
			if (DataManager.getInstance().getUserInfo(this) != null) {
				mParam.setUserId(DataManager.getInstance().getUserInfo(this)
						.getUid());
				mParam.setToken(DataManager.getInstance().getUserInfo(this)
						.getToken());
			}
			mParam.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());

			VFPaySdk.VFWithdraw(this, mParam, null, new VFPayListener() {
				@Override
				public void onFinished(VFSDKResultModel vfSDKResultModel) {
					if (vfSDKResultModel == null) {
						return;
					}
					if (vfSDKResultModel.getResultCode() == VFPayCodeEnum.OK
							.getPayCode()) {
						showShortToast(vfSDKResultModel.getMessage());
					} else {
						showShortToast(vfSDKResultModel.getMessage());
					}
				}
			});
		} else {
			goRealName();
		}
	}

	/**
	 * Status INIT only shows a toast and opens nothing. AUDIT_REJECT or CHECK_REJECT shows a
	 * failure toast and then opens verification. Any other status, including null when nothing is
	 * cached, opens verification directly.
	 */
	private void goRealName() {
		if (getRealNameResult() == ResultStatus.INIT) {
			showShortToast(R.string.promt_verified_info_init);
		} else if (getRealNameResult() == ResultStatus.AUDIT_REJECT
				|| getRealNameResult() == ResultStatus.CHECK_REJECT) {
			showShortToast(R.string.promt_verified_info_fail);
			goToVerify();
		} else {
			goToVerify();
		}
	}

	private void goToVerify() {
		newRealNameAuthen();
	}

	/**
	 * Unlike transfer and withdraw, recharge does not check real-name status. The recharge_channel
	 * setting must be a non-empty string of digits: "3" is passed on as 3, while "" or "3a" shows
	 * an error toast and returns before any SDK call.
	 */
	private void recharge() {
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
		}
		mParam.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		String rechargeChannel = IApplication.getInstance().getConfig(
				"recharge_channel");
		if (TextUtils.isEmpty(rechargeChannel)
				|| !TextUtils.isDigitsOnly(rechargeChannel)) {
			showShortToast("充值渠道配置不对，请联系供应商。");
			return;
		}

		Bundle args = new Bundle();
		args.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY,
				Integer.valueOf(rechargeChannel));

		// The total balance is passed on only once member detail has been cached.
		MemberDetail memberDetail = DataManager.getInstance().getMemberDetail(this);
		if (memberDetail != null) {
			SDKDataManager.getInstance().setTotalBalance(
					memberDetail.getTotalBalance());
		}

		// On an OK result the refresh is delayed by EXIT_APP_INTERVAL and then takes the same
		// branch as onResume, so the shown balance can pick up the recharge. Other codes only
		// toast, and a null result is ignored.
		VFPaySdk.VFRecharge(this, mParam, args, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel vfSDKResultModel) {
				if (vfSDKResultModel != null) {
					if (vfSDKResultModel.getResultCode() == VFPayCodeEnum.OK
							.getPayCode()) {
						showShortToast(vfSDKResultModel.getMessage());
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								AccountInfo info = DataManager.getInstance()
										.getAccountInfo(WalletMainActivity.this);
								if (info == null) {
									queryMemberAccount();
								} else {
									queryMemberDetails();
								}
							}
						}, EXIT_APP_INTERVAL);
					} else {
						showShortToast(vfSDKResultModel.getMessage());
					}
				}
			}
		});
	}

	/**
	 * A null bundle adds no extras. With isCheckResult true, the target opens only for verified
	 * users, and unverified users are routed to goRealName instead.
	 */
	public void startActivity(Bundle bundle, Class clazz, boolean isCheckResult) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (isCheckResult) {
			if (isRealName())
				startActivity(intent);
			else
				goRealName();
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Only PASS and CHECK_PASS count as verified; a null status, when nothing is cached, counts as
	 * not verified.
	 */
	private boolean isRealName() {
		return getRealNameResult() == ResultStatus.PASS
				|| getRealNameResult() == ResultStatus.CHECK_PASS;
	}

	/**
	 * Returns null when there is no cached auth detail or it has no name verification.
	 */
	private ResultStatus getRealNameResult() {
		ResultStatus status = null;
		AuthInfoDetail authInfoDetail = DataManager.getInstance()
				.getAuthInfoDetail(this);
		if (authInfoDetail != null && authInfoDetail.getNameVerify() != null) {
			AuthInfo authInfo = authInfoDetail.getNameVerify();
			status = authInfo.getResult();
		}
		return status;
	}

	/**
	 * Rebuilds mParam and redraws the header from the cache, then always ends in queryCreditInfo.
	 * It is called from init and after each successful member query, so a refresh with no cached
	 * account runs two credit queries: one after the account result and one after the detail
	 * result.
	 */
	private void initAccountInfo() {
		mParam = new VFPayParam();
		if (mUserInfo != null) {
			mParam.setUserId(mUserInfo.getUid());
			mParam.setToken(mUserInfo.getToken());
			mParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(
					this));
		}

		AccountInfo info = DataManager.getInstance().getAccountInfo(this);
		MemberDetail detail = DataManager.getInstance().getMemberDetail(this);

		if (info != null) {
			mTvName.setVisibility(View.VISIBLE);
			mTvName.setText(String.format(getString(R.string.username_tip),
					info.getNickName()));
			// Shows the verified badge or the prove button, never both, based on the cached
			// status.
			if (isRealName()) {
				mIvRealName.setVisibility(View.VISIBLE);
				mBtnProve.setVisibility(View.GONE);
			} else {
				mIvRealName.setVisibility(View.GONE);
				mBtnProve.setVisibility(View.VISIBLE);
			}
			// The avatar loads asynchronously. Failure, cancellation or a null bitmap leaves the
			// current image in place.
			if (!TextUtils.isEmpty(info.getFaceIMageUrl())) {
				ImageLoader.getInstance().loadImage(info.getFaceIMageUrl(),
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String s, View view) {

							}

							@Override
							public void onLoadingFailed(String s, View view,
									FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String s, View view,
									Bitmap bitmap) {
								if (bitmap != null)
									mIvPic.setImageBitmap(bitmap);
							}

							@Override
							public void onLoadingCancelled(String s, View view) {

							}
						});
			}
		}

		if (detail != null && detail != null) {
			// The balance string is shown exactly as the member detail holds it.
			mTvBalance.setText(detail.getTotalBalance());
		}

		queryCreditInfo();
	}

	/**
	 * Only the first back press event (repeat count 0) goes to commonFinish and is consumed.
	 * Repeats from a held key fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				commonFinish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The loading dialog stays up on success, because the chained queryMemberDetails dismisses it.
	 * On a missing JSON result the dialog is dismissed and the SDK message is toasted.
	 */
	private void queryMemberAccount() {
		showLoadingDialog();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
		VFPaySdk.VFMemberAccount(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel vfSDKResultModel) {
				if (vfSDKResultModel.getJsonResult() != null) {
					AccountInfo info = JsonUtils
							.jsonToObject(vfSDKResultModel.getJsonResult()
									.toString(), AccountInfo.class);
					DataManager.getInstance().setAccountInfo(
							WalletMainActivity.this, info);
					// Redraws with the new nickname before member detail arrives.
					// queryMemberDetails then writes uid and token into the mParam that
					// initAccountInfo has just rebuilt.
					initAccountInfo();
					queryMemberDetails();
				} else {
					dismissLoadingDialog();
					showShortToast(vfSDKResultModel.getMessage());
				}

			}
		});
	}

	private void queryMemberDetails() {
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel vfSDKResultModel) {
				// Dismissed first, so the dialog opened by queryMemberAccount or queryCreditInfo
				// closes whichever way the result goes.
				dismissLoadingDialog();
				if (vfSDKResultModel.getJsonResult() != null) {
					MemberDetail memberDetail = JsonUtils
							.jsonToObject(vfSDKResultModel.getJsonResult()
									.toString(), MemberDetail.class);
					DataManager.getInstance().setMemberDetail(
							WalletMainActivity.this, memberDetail);
					initAccountInfo();
				} else {
					dismissLoadingDialog();
					showShortToast(vfSDKResultModel.getMessage());
				}
			}
		});
	}

	/**
	 * Replaces mParam with a fresh one carrying only uid, token and the query type, so the encrypt
	 * ticket and any config bundle set earlier are dropped. A missing user, or a blank uid or
	 * token, closes the dialog and returns without querying, leaving the credit row as it was.
	 */
	private void queryCreditInfo() {
		showLoadingDialog();
		mParam = new VFPayParam();

		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);

		if (userInfo == null || StringUtils.isBlank(userInfo.getUid())
				|| StringUtils.isBlank(userInfo.getToken())) {
			dismissLoadingDialog();
			return;
		}

		mParam.setUserId(userInfo.getUid());
		mParam.setToken(userInfo.getToken());
		mParam.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_INFO.getQueryType());

		VFPaySdk.VFCreditInfo(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel vfSDKResultModel) {
				dismissLoadingDialog();
				if (vfSDKResultModel.getJsonResult() != null) {
					LoanSummaryWrapper creditInfo = JsonUtils
							.jsonToObject(vfSDKResultModel.getJsonResult()
									.toString(), LoanSummaryWrapper.class);
					// The summary is cached first, because fillCreditInfo reads it back from
					// DataManager rather than from this result.
					DataManager.getInstance().setLoanSummary(
							WalletMainActivity.this,
							creditInfo.getLoanSummary());

					fillCreditInfo();
				} else {
					showShortToast(vfSDKResultModel.getMessage());
				}
			}
		});
	}

	private void fillCreditInfo() {
		LoanSummary creditInfo = DataManager.getInstance().getLoanSummary(this);

		// The credit row shows only when a loan summary is cached and its credit limit parses to a
		// non-zero number; "0.00" parses to 0.0 and a null amount hides it. Any other amount must
		// be a numeric string or parseDouble throws.
		if (creditInfo != null && creditInfo.getCreditLimit().getAmount() != null
				&& Double.parseDouble(creditInfo.getCreditLimit().getAmount()) != 0) {
			// Available credit and current debt are shown as the raw amount strings.
			mLayoutCreditBalance.setVisibility(View.VISIBLE);
			mTvCreditBalance.setText(creditInfo.getAvailableCredit()
					.getAmount());
			mTvCurrentDue.setText(creditInfo.getCurrentDebt().getAmount());
		} else {
			mLayoutCreditBalance.setVisibility(View.GONE);
		}
	}

	/**
	 * Pending delayed refreshes are removed so none runs after the activity is gone.
	 * DataManager.cleanup then runs after the superclass teardown.
	 */
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		DataManager.getInstance().cleanup();
	}

	/**
	 * Starts the SDK real-name flow with the cached uid and token. An OK result shows the
	 * verification prompt. Any other result toasts its message only when the message is non-blank,
	 * and a null result shows nothing.
	 */
	private void newRealNameAuthen() {
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
		}
		VFPaySdk.VFRealName(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel vfSDKResultModel) {
				if (vfSDKResultModel != null
						&& vfSDKResultModel.getResultCode() == VFPayCodeEnum.OK
								.getPayCode()) {
					showShortToast(getString(R.string.realname_verify_prompt));
				} else {
					if (vfSDKResultModel != null
							&& !StringUtils.isBlank(vfSDKResultModel
									.getMessage()))
						showShortToast(vfSDKResultModel.getMessage());
				}
			}
		});
	}
}

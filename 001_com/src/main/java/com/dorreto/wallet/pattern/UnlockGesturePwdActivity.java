/*
 * Checks a drawn gesture against the one stored locally for the saved mobile number and routes the
 * user on. An intent extra picks one of two modes. As a check, it returns RESULT_OK on a match, or
 * result code 10000 after five counted failures. As an app unlock, a match runs a member account
 * query and then a member detail query through the pay SDK before opening home, while five
 * failures wipe the stored gesture and send the user to login. The pattern listener drives all of
 * this and shares the failure counter with the lockout timer.
 */
package com.dorreto.wallet.pattern;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.login.FoundPwdActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.view.LockPatternView;

import java.util.List;

public class UnlockGesturePwdActivity extends BaseActivity {

	private TextView mHeadTextView;
	private LockPatternView mLockPatternView;
	private Animation mShakeAnim;
	private TextView tvForgetPwd,tvSwitchAccount;
	/**
	 * Counts wrong patterns of four or more cells; shorter patterns never raise it. Only the
	 * lockout timer's onFinish sets it back to zero.
	 */
	private int mFailedPatternAttemptsSinceLastTimeout = 0;
	private CountDownTimer mCountdownTimer = null;
	private Handler mHandler = new Handler();
	/**
	 * When true, the forget and switch-account links are hidden and the back key is swallowed.
	 */
	private boolean mCheckGesturePwd = false;	//查询手势密码标识
	/**
	 * Key under which the stored gesture and its on/off switch are read and written.
	 */
	private String mMobile;

	/************************************** Override method *********************************/
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_unlock_gesture_pwd);
		mLockPatternView = (LockPatternView) this.findViewById(R.id.gesturepwd_unlock_lockview);

		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(false);

		mHeadTextView = (TextView) this.findViewById(R.id.gesturepwd_unlock_text);
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		tvForgetPwd = (TextView) this.findViewById(R.id.gesturepwd_unlock_forget);
		tvSwitchAccount = (TextView) this.findViewById(R.id.gesturepwd_switch_account);

		mMobile = UserLocalStorage.getInstance().getMobile();
		if(!TextUtils.isEmpty(mMobile)){
			mHeadTextView.setText(mMobile);
		}

		mCheckGesturePwd = getIntent().getBooleanExtra("check_gesture_password", false);
		if (mCheckGesturePwd) {
			tvForgetPwd.setVisibility(View.GONE);
			tvSwitchAccount.setVisibility(View.GONE);
		}

		tvForgetPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IApplication.getInstance().getLockPatternUtils().clearLock();
				//...前往找回页面
				Intent intent = new Intent(UnlockGesturePwdActivity.this, FoundPwdActivity.class);
				startActivity(intent);
				commonFinish();
			}
		});

		tvSwitchAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(UnlockGesturePwdActivity.this, LoginActivity.class);
				startActivity(intent);
				commonFinish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running lockout countdown so its callbacks no longer update this activity's
		// views.
		if (mCountdownTimer != null) {
			mCountdownTimer.cancel();
		}
	}

	/**
	 * Posted two seconds after a wrong pattern that does not use up the attempts, to wipe the
	 * shown pattern.
	 */
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	/**
	 * 选择手势密码监听器
	 */
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Drops a pending delayed clear so it cannot wipe the pattern now being drawn.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		@Override
		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			StringBuffer sbuffer = new StringBuffer();
			if (pattern != null) {
				for (LockPatternView.Cell cell : pattern) {
					// Each cell becomes its index on the 3x3 grid, row*3+column, and the digits
					// are joined; cells (0,0), (1,1), (2,2) give "048".
					sbuffer.append(cell.getRow() * 3 + cell.getColumn());
				}

				Logger.e("解锁mobile: -->" + mMobile);
				String gesturePwd = UserLocalStorage.getInstance().getGesturePwd(mMobile);
				
				// An empty stored gesture never matches, so with no gesture saved every attempt
				// fails.
				if (TextUtils.isEmpty(gesturePwd) || !gesturePwd.equals(sbuffer.toString())) {
					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					if (pattern.size() >= 4) {
						mFailedPatternAttemptsSinceLastTimeout++;
						// The first counted failure shows 4 retries left and the fifth shows 0
						// with a toast; a negative value leaves the text unchanged.
						int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
						if (retry >= 0) {
							if (retry == 0) {
								showShortToast("您已5次输错密码!");
							}
							mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
							mHeadTextView.setTextColor(Color.RED);
							mHeadTextView.startAnimation(mShakeAnim);
						}
					} else {
						// Short patterns are shown as wrong but cost no attempt.
						showShortToast("输入长度不够，请重试");
					}

					// Reached on the fifth counted failure, the same attempt that showed zero
					// retries.
					if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
						if (mCheckGesturePwd) {
							// In check mode the caller receives result code 10000, distinct from
							// RESULT_OK, and handles the failure itself.
							setResult(10000);
							commonFinish();
						} else {
							// The gesture switch is turned off and the stored gesture blanked, so
							// later attempts for this number cannot match until a new gesture is
							// saved.
							UserLocalStorage.getInstance().saveGesturePwdSwitch(mMobile, false);
							UserLocalStorage.getInstance().saveGesturePwd(mMobile, "");
							showShortToast("手势密码已失效，请重新登录设置！");
							
							Intent intent = new Intent(UnlockGesturePwdActivity.this, LoginActivity.class);
							startActivity(intent);
							commonFinish();
						}
					} else {
						// Leaves the wrong pattern on screen for two seconds; starting or clearing
						// a pattern cancels this.
						mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
					}
				} else {
					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
					if (mCheckGesturePwd) {	//解锁
						setResult(RESULT_OK);
						commonFinish();
					} else {
						// Unlock mode loads account data before home is shown.
						queryMemberAccount();
					}
				}
			}
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

		private void patternInProgress() {

		}
	};

	/**
	 * Disables the pattern view and counts down about 30 seconds; with 30001 ms left, 30001 / 1000
	 * - 1 gives 29 seconds on the first tick.
	 */
	Runnable attemptLockout = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.setEnabled(false);

			mCountdownTimer = new CountDownTimer(30001L, 1000) {
				public void onTick(long millisUntilFinished) {
					int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
					// Once the whole seconds left drop to one or below, the prompt and white
					// colour return before onFinish enables the view.
					if (secondsRemaining > 0) {
						mHeadTextView.setText(secondsRemaining + " 秒后重试");
					} else {
						mHeadTextView.setText("请绘制手势密码");
						mHeadTextView.setTextColor(Color.WHITE);
					}
				}

				public void onFinish() {
					// The view is enabled again and the failure count starts over.
					mLockPatternView.setEnabled(true);
					mFailedPatternAttemptsSinceLastTimeout = 0;
				}
			}.start();
		}
	};
	
	/**
	 * The loading dialog stays up across both SDK calls; it is dismissed here only on failure,
	 * otherwise in queryMemberDetails.
	 */
	private void queryMemberAccount() {
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		VFPayParam param = new VFPayParam();
		// Without saved user info the request carries no user id or token.
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
		}
		param.setQueryType((VFQueryTypeEnum.QUERY_MEMBER.getQueryType()));
		VFPaySdk.VFMemberAccount(UnlockGesturePwdActivity.this, param, null, new VFPayListener() {

			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				// A null JSON result counts as failure and leads to login; otherwise it is parsed
				// into AccountInfo and stored before the detail query starts.
				if (resultModel.getJsonResult() != null) {
					AccountInfo accountInfo = JsonUtils.jsonToObject(resultModel.getJsonResult().toString(), AccountInfo.class);
					DataManager.getInstance().setAccountInfo(UnlockGesturePwdActivity.this, accountInfo);
					queryMemberDetails();
				} else {
					dismissLoadingDialog();
					Intent intent = new Intent(UnlockGesturePwdActivity.this, LoginActivity.class);
					startActivity(intent);
					commonFinish();
				}

			}
		});
	}

	private void queryMemberDetails() {
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		VFPayParam param = new VFPayParam();
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
		}
		param.setQueryType((VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType()));
		VFPaySdk.VFMemberDetail(UnlockGesturePwdActivity.this, param, null, new VFPayListener() {

			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				// Dismissed first because both branches leave this screen.
				dismissLoadingDialog();
				// Home opens only after the member detail is parsed and stored; a null result
				// falls back to login.
				if (resultModel.getJsonResult() != null) {
					MemberDetail memberDetail = JsonUtils.jsonToObject(resultModel.getJsonResult().toString(), MemberDetail.class);
					DataManager.getInstance().setMemberDetail(UnlockGesturePwdActivity.this, memberDetail);
					Intent intent = new Intent(UnlockGesturePwdActivity.this, HomeActivity.class);
					startActivity(intent);
					commonFinish();
				} else {
					Intent intent = new Intent(UnlockGesturePwdActivity.this, LoginActivity.class);
					startActivity(intent);
					commonFinish();
				}
			}
		});
	}

	/********************************** 禁用KEYCODE_BACK事件 ***********************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is ignored only in check mode, so that screen cannot be left without drawing the
		// gesture; in unlock mode the default handling applies.
		if(keyCode == KeyEvent.KEYCODE_BACK && mCheckGesturePwd){
			//屏蔽BACK按钮事件
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

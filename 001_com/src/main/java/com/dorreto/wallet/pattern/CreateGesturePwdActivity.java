/*
 * Runs the screen where a user draws a gesture pattern and then draws it again to confirm it.
 * Pattern callbacks drive a small Stage state machine through updateStage, and a Handler waits 500
 * ms at FirstChoiceValid and at ChoiceConfirmed before moving on. A confirmed pattern becomes a
 * digit string, saved for the current mobile number through UserLocalStorage. When launched with
 * flag "login", saving or skipping then chains two VFPaySdk queries. It opens HomeActivity, or
 * LoginActivity if either query returns no JSON; otherwise the screen just closes.
 */
package com.dorreto.wallet.pattern;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.TempEnum;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.view.LockPatternUtils;
import com.dorreto.wallet.view.LockPatternView;
import com.dorreto.wallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class CreateGesturePwdActivity extends BaseActivity {
	/**
	 * Bundle keys for the stage ordinal and the pattern string, written in onSaveInstanceState and
	 * read back in init.
	 */
	private static final String KEY_UI_STAGE = "uiStage";
	private static final String KEY_PATTERN_CHOICE = "chosenPattern";
	/**
	 * Message codes for the delayed handler steps: the first moves FirstChoiceValid to
	 * NeedToConfirm, and the second saves a confirmed pattern.
	 */
	private static final int ExcuteToConfirm = 1;
	private static final int ExcuteConfirmed = 2;
	private static final int ID_EMPTY_MESSAGE = -1;
	/** 保存手势密码 */
	protected List<LockPatternView.Cell> mChosenPattern = null;
	private LockPatternView mLockPatternView;
	private Stage mUiStage = Stage.Introduction;
	/** 保存文本提示 */
	protected TextView mHeaderText;
	/**
	 * Taken from the intent's flag extra. A non-empty value keeps the skip button, and the value
	 * "login" also sends both skip and save through the account queries.
	 */
	private String flag = "";
	/**
	 * Restored through Stage.values() by ordinal, so reordering or inserting constants changes
	 * which stage a saved state comes back as.
	 */
	protected enum Stage {

		/**
		 * 初始化
		 */
		Introduction(R.string.lockpattern_recording_intro_header,
				ID_EMPTY_MESSAGE),

		/**
		 * 画手势太短
		 */
		ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short,
				ID_EMPTY_MESSAGE),

		FirstChoiceValid(R.string.lockpattern_pattern_entered_header,
				ID_EMPTY_MESSAGE), NeedToConfirm(
				R.string.lockpattern_need_to_confirm, ID_EMPTY_MESSAGE),

		/**
		 * 确认时手势密码画错
		 */
		ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong,
				ID_EMPTY_MESSAGE),

		/**
		 * 密码确认后
		 */
		ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header,
				ID_EMPTY_MESSAGE),;

		final int headerMessage;
		final int footerMessage;

		Stage(int headerMessageId, int footerMessageId) {
			headerMessage = headerMessageId;
			footerMessage = footerMessageId;
		}
	}
	@Override
	public void init(Bundle bunlde) {
		setContentView( R.layout.activity_create_gesture_pwd, 3 );
		
		getTitlebarView().hideLeft();
		getTitlebarView().setTitle( "设置手势密码" );
		// With flag "login", skipping still runs the account queries, without saving any pattern;
		// any other flag just closes the screen.
		getTitlebarView().initRightBtn("跳过", 0, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(flag) && flag.equals("login")){
					queryMemberAccount();
				}else{
					commonFinish();
				}
				
			}
		});
		Bundle bund=this.getIntent().getExtras();
		if(bund!=null){
		flag = bund.getString("flag");
		}
		// A missing extra leaves flag null or empty; either way the skip button is hidden and the
		// back button shown.
		if (TextUtils.isEmpty(flag)) {
			getTitlebarView().hideRight();
			getTitlebarView().showLeft();
		}
		mLockPatternView = (LockPatternView) this
				.findViewById(R.id.gesturepwd_create_lockview);
		mHeaderText = (TextView) findViewById(R.id.gesturepwd_create_text);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(false);

		if (null == bunlde) {
			updateStage(Stage.Introduction);
		} else {
			// restore from previous state
			String patternString = bunlde.getString(KEY_PATTERN_CHOICE);
			if (patternString != null) {
				mChosenPattern = LockPatternUtils.stringToPattern(patternString);
			}
			// A bundle without the stage key gives 0, which is Introduction. Restoring
			// FirstChoiceValid or ChoiceConfirmed posts the delayed handler message again.
			updateStage(Stage.values()[bunlde.getInt(KEY_UI_STAGE)]);
		}
	}
	public TitlebarView getTitlebarView() {
		return super.getTitlebarView();
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Save the UI Stage
		super.onSaveInstanceState(outState);

		outState.putInt(KEY_UI_STAGE, mUiStage.ordinal());

		if (mChosenPattern != null) {
			outState.putString(KEY_PATTERN_CHOICE,
					LockPatternUtils.patternToString(mChosenPattern));
		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending delayed stage messages so they cannot fire after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 清除已绘制的手势图案
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};


	/**
	 * Sets mUiStage first, so the switch below and later listener and handler calls all see the
	 * new stage.
	 */
	private void updateStage(Stage stage) {
		this.mUiStage = stage;
		if (stage == Stage.ChoiceTooShort) {
			// The too-short message is formatted with 4, the same minimum cell count checked in
			// onPatternDetected.
			mHeaderText.setText(this.getResources().getString(
					stage.headerMessage, 4));
		} else {
			mHeaderText.setText(stage.headerMessage);
		}
		// Each stage starts in Correct display mode; only ChoiceTooShort and ConfirmWrong switch
		// to Wrong below.
		mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
		// different action for particular stage
		switch (mUiStage) {
		case Introduction:
			mLockPatternView.clearPattern();
			break;
		case ChoiceTooShort:
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case FirstChoiceValid:
			handler.sendEmptyMessageDelayed(ExcuteToConfirm, 500);
			break;
		case NeedToConfirm:
			mLockPatternView.clearPattern();
			break;
		case ConfirmWrong:
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case ChoiceConfirmed:
			handler.sendEmptyMessageDelayed(ExcuteConfirmed, 500);
			break;
		}

	}

	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		public void onPatternStart() {
			// 取消待执行的清除任务
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;

			if (mUiStage == Stage.NeedToConfirm
					|| mUiStage == Stage.ConfirmWrong) {
				if (mChosenPattern == null) {
					throw new IllegalStateException(
							"null chosen pattern in stage 'need to confirm");
				}
				// List equality compares the cells one by one in order, so the same cells drawn in
				// another order count as wrong.
				if (mChosenPattern.equals(pattern)) {
					updateStage(Stage.ChoiceConfirmed);
				} else {
					updateStage(Stage.ConfirmWrong);
				}
			} else if (mUiStage == Stage.Introduction
					|| mUiStage == Stage.ChoiceTooShort) {
				// For example, a 3-cell pattern gives ChoiceTooShort and the user redraws, while a
				// 4-cell one is copied into its own list in mChosenPattern and moves on.
				if (pattern.size() < 4) {
					updateStage(Stage.ChoiceTooShort);
				} else {
					mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
					updateStage(Stage.FirstChoiceValid);
				}
			} else {
				// Patterns drawn during the 500 ms FirstChoiceValid or ChoiceConfirmed delay land
				// here and are ignored.
				return;
			}
		}

		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

	};

	/**
	 * Removing first keeps a single pending clear, so the latest wrong pattern stays shown for
	 * 2000 ms unless the user starts drawing again.
	 */
	private void postClearPatternRunnable() {
		mLockPatternView.removeCallbacks(mClearPatternRunnable);
		mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
	}

	private void saveChosenPatternAndFinish() {
		// Each cell is appended as row*3+column, in drawing order. sbuffer is what userStates saves.
		for (LockPatternView.Cell pattern : mChosenPattern) {
			// For example, top-left (0,0), center (1,1) and bottom-right (2,2) give 0, 4 and 8, so
			// the string is "048".
			sbuffer.append(pattern.getRow() * 3 + pattern.getColumn());
		}
		if(!TextUtils.isEmpty(flag) && flag.equals("login")){
			userStates();
			
			showShortToast("密码设置成功!");
			queryMemberAccount();
		}else{
			userStates();
			showShortToast("密码设置成功!");
			commonFinish();
		}
		
	}
	
	private StringBuffer sbuffer = new StringBuffer();
	/**
	 * Each message checks that the stage is still the one that posted it, and throws
	 * IllegalStateException if it changed during the delay.
	 */
	@SuppressLint("HandlerLeak") private  Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {

			case ExcuteToConfirm:

				if (mUiStage != Stage.FirstChoiceValid) {
					throw new IllegalStateException("expected ui stage "
							+ Stage.FirstChoiceValid + " when button is ");
				}
				updateStage(Stage.NeedToConfirm);
				break;

			case ExcuteConfirmed:

				if (mUiStage != Stage.ChoiceConfirmed) {
					throw new IllegalStateException("expected ui stage "
							+ Stage.ChoiceConfirmed + " when button is ");
				}
				saveChosenPatternAndFinish();
				break;
			}
		}

	};
	/**
	 * Saves only when the login type matches the company or wallet value of TempEnum and a mobile
	 * number is stored. In that case it writes the digit string and turns the gesture switch on
	 * for that number. Any other login type, or an empty mobile, saves nothing.
	 */
	private void userStates() {
		
		// UserLocalStorage存放全局参数
		if(!TextUtils.isEmpty(UserLocalStorage.getInstance().getLoginType()) && 
				UserLocalStorage.getInstance().getLoginType().equals(String.valueOf(TempEnum.COMPANY.getTemp()))){
			String companyMobile = UserLocalStorage.getInstance().getMobile();
			if(!TextUtils.isEmpty(companyMobile)){
				UserLocalStorage.getInstance().saveGesturePwd(companyMobile, sbuffer
						.toString());
				UserLocalStorage.getInstance().saveGesturePwdSwitch(companyMobile, true);
			}
		}else if(!TextUtils.isEmpty(UserLocalStorage.getInstance().getLoginType()) && 
				UserLocalStorage.getInstance().getLoginType().equals(String.valueOf(TempEnum.WALLET.getTemp()))){
			String walletMobile = UserLocalStorage.getInstance().getMobile();
			if(!TextUtils.isEmpty(walletMobile)){
				UserLocalStorage.getInstance().saveGesturePwd(walletMobile, sbuffer
						.toString());
				UserLocalStorage.getInstance().saveGesturePwdSwitch(walletMobile, true);
			}
		}
	}
	
	private void queryMemberAccount(){
		
		// 登录后需要调用接口查询账户信息
		final UserInfo userInfo = DataManager.getInstance().getUserInfo(
				CreateGesturePwdActivity.this);
		final VFPayParam queryParam = new VFPayParam();
		// If no user info is stored, the query goes out without a user id and token.
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			queryParam.setUserId(userInfo.getUid());
			queryParam.setToken(userInfo.getToken());
		}
		queryParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());

		VFPaySdk.VFMemberAccount(CreateGesturePwdActivity.this, queryParam, null,
				new VFPayListener() {
					@Override
					public void onFinished(VFSDKResultModel resultModel) {
						// A JSON result stores the account info and continues to the member detail
						// query; a null result sends the user back to LoginActivity.
						if (resultModel.getJsonResult() != null) {
							AccountInfo mAccountInfo = JsonUtils
									.jsonToObject(resultModel.getJsonResult()
											.toString(), AccountInfo.class);
							DataManager.getInstance().setAccountInfo(
									CreateGesturePwdActivity.this, mAccountInfo);
							queryMemberDetails();
						} else {
							Intent intent = new Intent(
									CreateGesturePwdActivity.this,
									LoginActivity.class);
							startActivity(intent);
							commonFinish();
						}
					}
				});
	}

	private void queryMemberDetails() {
		
		final UserInfo userInfo = DataManager.getInstance().getUserInfo(
				CreateGesturePwdActivity.this);
		final VFPayParam queryParam = new VFPayParam();
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			queryParam.setUserId(userInfo.getUid());
			queryParam.setToken(userInfo.getToken());
		}
		queryParam
				.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(CreateGesturePwdActivity.this, queryParam, null,
				new VFPayListener() {
					@Override
					public void onFinished(VFSDKResultModel resultModel) {
						// The user reaches HomeActivity only when this second query also returns
						// JSON; the member detail is stored first.
						if (resultModel.getJsonResult() != null) {
							MemberDetail mMemberDetail = JsonUtils.jsonToObject(
									resultModel.getJsonResult().toString(),
									MemberDetail.class);
							DataManager.getInstance().setMemberDetail(
									CreateGesturePwdActivity.this, mMemberDetail);

							Intent intent = new Intent(
									CreateGesturePwdActivity.this,
									HomeActivity.class);
							startActivity(intent);
							commonFinish();

						} else {
							Intent intent = new Intent(
									CreateGesturePwdActivity.this,
									LoginActivity.class);
							startActivity(intent);
							commonFinish();
						}
					}
				});
	}
	
}

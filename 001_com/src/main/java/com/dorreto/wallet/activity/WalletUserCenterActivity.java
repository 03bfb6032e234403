/*
 * A wallet user-center screen that shows the cached nickname, phone, masked ID number and
 * real-name verification state, and hands taps to the payment SDK for real-name verification and
 * for setting, changing or recovering the payment password. init builds the views from DataManager
 * caches, posts a message so initShowDate refreshes the labels afterwards, then asks the server
 * whether a payment password exists. refreshUI writes that answer into the password label, and
 * onClick later compares that label's text to choose between setting and modifying. The params
 * field is shared by the set, modify and real-name SDK calls.
 */
package com.dorreto.wallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AuthInfo;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.bean.ResultStatus;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.ResultCodeInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.view.CircleImageView;
import com.solnorix.commons.utils.IdCardValidator;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONObject;

/**
 *wallet 用户中心
 */
public class WalletUserCenterActivity extends BaseActivity implements View.OnClickListener{
	private CircleImageView ivHead;
	private TextView tvName;
	private TextView tvNameInList;
	private TextView tvPhone;
	private TextView tvPhoneInList;
	private TextView tvIsVerified;
	private TextView tvIdCard;
	private RelativeLayout layRealNameVerified;
	private RelativeLayout layAbout;
	private RelativeLayout layGoBack;
	private RelativeLayout mFindPayPasswordLayout;
	private TextView mTvPwdState;
	private ImageView ivRealNameCursor;
	/**
	 * Created in init and reused by modifyPwd, setPwd and newRealNameAuthen, which overwrite
	 * userId and token before each SDK call; calling them before init would hit a null field.
	 */
	VFPayParam params;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}



	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_more);
		params = new VFPayParam();
		initView();
		// The message carries no data; myHandler only uses it as a trigger to run initShowDate
		// once init has returned, so the nickname and phone labels set in initView are overwritten
		// there.
		Message message = new Message();
   		myHandler.sendMessage(message);
   		// Asynchronous: until the reply reaches refreshUI, the password label keeps its layout
   		// text and the find-password row keeps its layout visibility.
   		checkHavePayPwd();
	}

	private void initView() {

		layGoBack = (RelativeLayout)findViewById(R.id.layout_usercenter_back_btn);
		ivHead = (CircleImageView)findViewById(R.id.image_usercenter_head);
		tvName = (TextView)findViewById(R.id.tv_usercenter_name);
		tvNameInList = (TextView)findViewById(R.id.tv_usercenter_name_in1ist);
		tvPhone = (TextView)findViewById(R.id.tv_usercenter_phone);
		tvPhoneInList = (TextView)findViewById(R.id.tv_usercenter_phone_inlist);
		tvIsVerified = (TextView)findViewById(R.id.tv_usercenter_is_verified);
		tvIdCard = (TextView)findViewById(R.id.tv_usercenter_idcard);
		layRealNameVerified = (RelativeLayout)findViewById(R.id.layout_usercenter_real_name_verified);
		layAbout = (RelativeLayout)findViewById(R.id.layout_usercenter_set_pay_paw);
		mTvPwdState = (TextView)findViewById(R.id.tv_pwd_state);
		mFindPayPasswordLayout = (RelativeLayout)findViewById(R.id.layout_usercenter_find_pay_password);
		ivRealNameCursor = (ImageView)findViewById(R.id.iv_usercenter_is_verified_cursor);
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(this);
		AuthInfoDetail  authInfoDetail = DataManager.getInstance().getAuthInfoDetail(this);
		if(accountInfo!=null){
			tvName.setText(accountInfo.getNickName());
			String strLoginName = UserLocalStorage.getInstance().getMobile();
			if (!TextUtils.isEmpty(strLoginName)) {
				// Temporary value: initShowDate replaces it with the bound phone or the "unbound"
				// text.
				tvPhone.setText(strLoginName);
			}

		}
		// With no cached AuthInfoDetail, the name and ID labels keep their layout text.
		if(authInfoDetail!=null){
			AuthInfo authInfo = authInfoDetail.getNameVerify();
			if(authInfo != null){
				if(StringUtils.isNotBlank(authInfo.getAuthNo())){
					tvIdCard.setText(IdCardValidator.createIdCardStar(authInfo.getAuthNo()));
				}else{
					tvIdCard.setText(R.string.wallet_unkonw);
				}
				if(StringUtils.isNotBlank(authInfo.getAuthName())){
					tvNameInList.setText(authInfo.getAuthName());
				}else{
					tvNameInList.setText(R.string.wallet_unkonw);
				}
			}else{
				tvNameInList.setText(R.string.wallet_unkonw);
				tvIdCard.setText(R.string.wallet_unkonw);
			}


			// This second pass settles the final labels: the masked ID comes from nameVerify
			// again, and the name always comes from the detail-level auth name, falling back to
			// R.string.unknown, so the name chosen above is replaced.
			if(authInfoDetail.getNameVerify()!=null && StringUtils.isNotBlank(authInfoDetail.getNameVerify().getAuthNo())){
				tvIdCard.setText(IdCardValidator.createIdCardStar(authInfoDetail.getNameVerify().getAuthNo()));
			}
			if(StringUtils.isNotBlank(authInfoDetail.getAuthName())){
				tvNameInList.setText(authInfoDetail.getAuthName());
			}else{
				tvNameInList.setText(R.string.unknown);
			}
		}
		layGoBack.setOnClickListener(this);
		layRealNameVerified.setOnClickListener(this);
		
		// Despite its name, layAbout is the set/modify payment password row.
		layAbout.setOnClickListener(this);
		mFindPayPasswordLayout.setOnClickListener(this);
	}

    /**
     * 是否实名认证
     * */
    private boolean isRealName() {
    	// A missing result (null) counts as not verified, so an account with no verification
    	// record gets false here.
    	return getRealNameResult() == ResultStatus.PASS || getRealNameResult() == ResultStatus.CHECK_PASS;
    }
    
    /**
     * 获取实名认证结果
     * */
    private ResultStatus getRealNameResult() {
    	ResultStatus result = null;
    	// Read fresh from DataManager on each call, so repeated calls in one condition each fetch
    	// the cache again.
    	AuthInfoDetail  authInfoDetail = DataManager.getInstance().getAuthInfoDetail(this);
    	if(authInfoDetail!=null && authInfoDetail.getNameVerify() != null){
			AuthInfo authInfo = authInfoDetail.getNameVerify();
			result = authInfo.getResult();
    	}
    	// null means there is no detail or no nameVerify entry; callers treat that as never
    	// verified.
    	return result;
    }
    
    /**
     * 查询用户是否已设置支付密码
     */
    private void checkHavePayPwd(){
    	UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
    	RequestParams params = new RequestParams();
    	// Without a cached user the request is still posted, only without uid and token.
    	if(userInfo!=null){
    		params.put("uid", userInfo.getUid());
    		params.put("token", userInfo.getToken());
		}
    	VFinHttpClient.getInstance().post(Constants.API_CHECK_HAVE_PAY_PWD,
    			params, new VFinResponseHandler<ResultCodeInfo>(ResultCodeInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  ResultCodeInfo responseBean,JSONObject response) {
                        refreshUI(responseBean);
					}

					// Failure and error are ignored, leaving the password label and find-password
					// row as they were.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

					}

					@Override
					public void onError(int errCode, Header[] headers, ResponseError error) {

					}
				});
    }

    /**
     * 根据从后台获取的信息,刷新支付密码状态与找回支付密码入口
     * @param baseInfo
     */
    private void refreshUI(ResultCodeInfo baseInfo) {
		//更新设置支付密码的状态信息
		if(baseInfo.getStatus()==1){
			// Status 1 means a password exists; this exact string is what onClick compares against
			// to pick modifyPwd.
			mTvPwdState.setText(R.string.activity_title_amend_payment_pwd_text);
			// Password recovery is offered only when a password exists and the account is verified
			// (PASS or CHECK_PASS).
			if(isRealName()){
				mFindPayPasswordLayout.setVisibility(View.VISIBLE);
			}
		}else if(baseInfo.getStatus()==0){

			// Any status other than 0 or 1 leaves the label unchanged.
			mTvPwdState.setText(R.string.more_security_paypwd_set_text);
		}


    }

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.layout_usercenter_real_name_verified) {
			// Verification starts only when it has never been attempted or was rejected; taps
			// while INIT, PASS or CHECK_PASS do nothing.
			if (getRealNameResult() == null
					|| getRealNameResult() == ResultStatus.AUDIT_REJECT
					|| getRealNameResult() == ResultStatus.CHECK_REJECT) {
				newRealNameAuthen();
			}
		} else if (id == R.id.layout_usercenter_set_pay_paw) {
			// Depends on refreshUI having run with status 1; before the server reply, or after a
			// failed request, the layout text is still there and setPwd is chosen unless that text
			// equals the amend string.
			if(getString(R.string.activity_title_amend_payment_pwd_text).equals(mTvPwdState.getText())){
				modifyPwd();
			}else{
				setPwd();
			}
		} else if (id == R.id.layout_usercenter_find_pay_password) {
			findPayPassword();
		}
	}

	/**
	 * 找回支付密码
	 *
	 * */
	private void findPayPassword(){
		// A fresh VFPayParam is used here, not the shared params field, and it carries the
		// FOUNDPAYPWD trade type.
		VFPayParam param = new VFPayParam();
		UserInfo userInfo = DataManager.getInstance()
				.getUserInfo(this);
		// Without a cached user nothing happens and no message is shown.
		if (userInfo != null) {
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
			param.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
			VFPaySdk.VFFoundPayPwd(this, param, null, new VFPayListener() {
				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					// Success and failure both show the SDK's message; a null result shows
					// nothing.
					if (resultModel != null
							&& resultModel.getResultCode() == VFPayCodeEnum.OK
							.getPayCode()) {
						showShortToast(resultModel.getMessage());
					} else if (resultModel != null) {
						showShortToast(resultModel.getMessage());
					}

				}
			});

		}
	}

	@SuppressLint("HandlerLeak")
	private final Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			initShowDate();
		}
	};



	/**
	 * 初始化显示数据
	 */
	private void initShowDate()
	{
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(this);
		if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getNickName())){
			tvName.setText(accountInfo.getNickName());
		}else{
			tvName.setText(R.string.wallet_unkonw);
		}
		// Maps the verification result to a label. For example, INIT shows "in progress" with the
		// cursor hidden, and null shows "go verify" with the cursor visible as a tap hint.
		// Statuses not listed here leave the label as it was.
		if(isRealName()){
			tvIsVerified.setText(R.string.has_auth);
			ivRealNameCursor.setVisibility(View.GONE);
		}else if (getRealNameResult() == ResultStatus.INIT) {
			tvIsVerified.setText(R.string.auth_doing);
			ivRealNameCursor.setVisibility(View.GONE);
		}else if(getRealNameResult() == ResultStatus.CHECK_REJECT || getRealNameResult() == ResultStatus.AUDIT_REJECT){
			tvIsVerified.setText(R.string.auth_fail);
			ivRealNameCursor.setVisibility(View.GONE);
		}else if(getRealNameResult() == null){
			tvIsVerified.setText(R.string.go_auth);
			ivRealNameCursor.setVisibility(View.VISIBLE);
		}


		// The bound phone fills both the header and the list row; an empty or missing value shows
		// "unbound" in both.
		if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getBindPhone()))
		{
			tvPhone.setText(accountInfo.getBindPhone());
			tvPhoneInList.setText(accountInfo.getBindPhone());
		}
		else
		{
			tvPhone.setText(R.string.unbound);
			tvPhoneInList.setText(R.string.unbound);
		}
	}

	private void modifyPwd(){
		UserInfo userInfo = DataManager.getInstance()
				.getUserInfo(this);
		if (userInfo != null) {
			params.setUserId(userInfo.getUid());
			params.setToken(userInfo.getToken());
			// Unlike setPwd, this does not re-query the password status afterwards, because a
			// password already exists.
			VFPaySdk.VFModifyPayPwd(this, params, null, new VFPayListener() {
				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					// Assumes the SDK always returns a non-null result model.
					showShortToast(resultModel.getMessage());
				}
			});
		}else{
			//登录已失效,请重新登录
			showShortToast(R.string.promt_unlogin);
		}
	}

	private void setPwd(){
		UserInfo userInfo = DataManager.getInstance()
				.getUserInfo(this);
		if (userInfo != null) {
			params.setUserId(userInfo.getUid());
			params.setToken(userInfo.getToken());
			VFPaySdk.VFSetPayPwd(this, params, null,
					new VFPayListener() {
						@Override
						public void onFinished(VFSDKResultModel resultModel) {
							showShortToast(resultModel.getMessage());
							// Re-queries the server so the label flips to the amend text once a
							// password has been set, which routes the next tap to modifyPwd.
							checkHavePayPwd();
						}
					});
		}else{
			//登录已失效,请重新登录
			showShortToast(R.string.promt_unlogin);
		}
	}

	/**
	 * Public with a View parameter so it can serve as a click handler. It closes the screen,
	 * clears the SDK's running flag and plays the reverse transition.
	 */
	public void ActionBack(View view)
	{
		finish();
		VFPaySdk.running = false;
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}


	/**
	 *  实名认证
	 * */
	private void newRealNameAuthen() {
		// Without a cached user the SDK is still launched, with whatever userId and token params
		// already held.
		if(DataManager.getInstance().getUserInfo(this) != null){
			params.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
			params.setToken(DataManager.getInstance().getUserInfo(this).getToken());

		}
		VFPaySdk.VFRealName(this,params, null,
				new VFPayListener() {
					@Override
					public void onFinished(VFSDKResultModel resultModel) {

						if (resultModel != null
								&& resultModel.getResultCode() == VFPayCodeEnum.OK
								.getPayCode()) {
							// On success a fixed prompt replaces the SDK message; on failure the
							// SDK message is shown only if it is not blank.
							showShortToast(getString(R.string.realname_verify_prompt));

						} else if(resultModel != null
								&& !StringUtils.isBlank(resultModel.getMessage())){
							showShortToast(resultModel.getMessage());
						}
					}
				});

	}




}

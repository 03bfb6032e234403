/*
 * Manages the gesture password switch and the row for changing it, with state stored per mobile
 * number in UserLocalStorage. Turning the switch on with no password stored opens the create
 * screen. Turning it off, or tapping the row, first opens the unlock screen for a result.
 * onActivityResult then either clears storage and sends the user to login, or carries on with the
 * flow. onResume re-syncs the switch and the row from storage each time the screen shows.
 */
package com.dorreto.wallet.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorreto.ofa.log.Logger;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.pattern.CreateGesturePwdActivity;
import com.dorreto.wallet.pattern.UnlockGesturePwdActivity;
import com.dorreto.wallet.view.SlipButton;

public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout layAmendGesturePwd;
	private SlipButton slipBtn;
	public int CHECK_GESTURE_PWD_REQUEST_CODE = 800;
	public int CHECK_GESTURE_PWD_WHEN_MODIFY_REQUEST_CODE = 801;
	private String mMobile;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_security_center, 3);
		getTitlebarView().setTitle(R.string.activity_title_security_center_text);
		slipBtn=(SlipButton)findViewById(R.id.splitbutton);
		layAmendGesturePwd=(RelativeLayout)findViewById(R.id.layout_amend_gesture_pwd);
		// Read once in init; every store lookup and write below is keyed by this number, and when
		// it is empty isSetGesturePwd reports false.
		mMobile = UserLocalStorage.getInstance().getMobile();
		Logger.e("MoreFragment-mobile: --->" + mMobile);
		slipBtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				//判断手势密码是否存在
				if(!isSetGesturePwd() && CheckState){
					startToGesturePwdActivity();
				}
				// Turning the switch off is not stored here: the unlock screen must return first,
				// and the result handler then clears the switch.
				if(!CheckState){
					checkGesturePwd(CHECK_GESTURE_PWD_REQUEST_CODE);
				}
			}
		});
		layAmendGesturePwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkGesturePwd(CHECK_GESTURE_PWD_WHEN_MODIFY_REQUEST_CODE);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both branches sync the switch and the row; for example, an empty mobile or a false
		// stored switch gives an unchecked switch and a hidden row.
		if(isSetGesturePwd()){
			boolean isChecked = UserLocalStorage.getInstance().getGesturePwdSwitch(mMobile);
			slipBtn.setCheck(isChecked);
			refreshView(isChecked);
		}else{
			slipBtn.setCheck(false);
			refreshView(false);
		}
	}
	
	/**
	 * 检查手势密码
	 */
	private void checkGesturePwd(int resultcode){
		Intent intent = new Intent(this, UnlockGesturePwdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("check_gesture_password", true);
		intent.putExtras(bundle);
		// The argument is used as the request code, which is how onActivityResult tells the
		// disable flow from the modify flow.
		startActivityForResult(intent, resultcode);
		overridePendingTransition(R.anim.tran_next_in,R.anim.tran_next_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CHECK_GESTURE_PWD_REQUEST_CODE) {///手势密码失效
			// For the disable flow the switch and password are cleared before the result is
			// checked, so they are gone whether the unlock succeeded or not.
			UserLocalStorage.getInstance().saveGesturePwdSwitch(mMobile, false);
			UserLocalStorage.getInstance().saveGesturePwd(mMobile, "");
			if(resultCode!= RESULT_OK){
				showShortToast("手势密码已失效，请重新登录设置！");
				Intent intent= new Intent(this,LoginActivity.class);
				// NEW_TASK with CLEAR_TASK drops the existing task, so pressing back from login
				// cannot return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);	
				commonFinish();
			}else{
				slipBtn.setCheck(false);
				refreshView(false);
			}
		}else if(requestCode == CHECK_GESTURE_PWD_WHEN_MODIFY_REQUEST_CODE){///修改手势密码
			if(resultCode!= RESULT_OK){///手势密码失效
				UserLocalStorage.getInstance().saveGesturePwdSwitch(mMobile, false);
				UserLocalStorage.getInstance().saveGesturePwd(mMobile, "");
				showShortToast("手势密码已失效，请重新登录设置！");
				Intent intent= new Intent(this,LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);	
				commonFinish();				
			}else{///修改时创建手势密码
				// After a successful unlock the stored password is left as it is and the create
				// screen opens to set a new one; onResume refreshes the row on return.
				startToGesturePwdActivity();
			}
		}
	};
	
	private void startToGesturePwdActivity(){
		Intent i =new Intent(this, CreateGesturePwdActivity.class);
		i.putExtra("flag", "");
		startActivity(i);
	}
	
	/**
	 * 判断是否设置手势密码
	 */
	private boolean isSetGesturePwd(){
		// Uses the stored switch flag, not the stored password, to decide whether a gesture
		// password exists.
		boolean isGesturePwd = false;
		if(!TextUtils.isEmpty(mMobile)){
			isGesturePwd = UserLocalStorage.getInstance().getGesturePwdSwitch(mMobile);
		}
		return isGesturePwd;
	}
	
	/**
	 * 如果未设置手势密码，则禁用修改手势密码入口；如果开启手势密码，则显示修改手势密码入口
	 * @param isCheck ——是否开启手势密码 true-开启，false-关闭
	 */
	private void refreshView(boolean isCheck){
		// Enabled state follows storage while visibility follows the argument, so the row can be
		// visible but disabled when the two differ.
		if(isSetGesturePwd()){
			layAmendGesturePwd.setEnabled(true);
		}else{
			layAmendGesturePwd.setEnabled(false);
		}
		if(isCheck){
			layAmendGesturePwd.setVisibility(View.VISIBLE);
		}else{
			layAmendGesturePwd.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_pay_pwd) {// 支付密码
			Intent intent = new Intent(this, PayPasswordActivity.class);
			startActivity(intent);
		}else if(id == R.id.layout_amend_gesture_pwd){
			checkGesturePwd(CHECK_GESTURE_PWD_WHEN_MODIFY_REQUEST_CODE);
		}
		
	}
}

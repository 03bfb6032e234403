/*
 * Lets the user switch small password-free payment on or off and pick one of five tiers shown as
 * image views. init reads the switch state and the tier index from preferences to restore the
 * screen, and each change is written back at once. The tier images can be selected only while the
 * switch is on.
 */
package com.dorreto.wallet.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.SlipButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Small password-free payment settings. The on/off state is kept as "checkstate" and the chosen
 * tier index as "free_pwd_position", both in preferences named after the package.
 */
public class SmallFreePwdPaymentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tier indexes match the order in which init adds the image views to listImg, so SMALL_ONE is
	 * image_one and SMALL_TEN is image_ten.
	 */
	private static final int SMALL_ONE = 0;

	private static final int SMALL_THREE = 1;

	private static final int SMALL_FIVE = 2;

	private static final int SMALL_EIGHT = 3;

	private static final int SMALL_TEN = 4;

	private List<ImageView> listImg;

	private SlipButton slipBtn;
	
	// 上下文在构造时尚未绑定，在 init 中赋值
	private String spName;

	@Override
	public void init(Bundle savedInstanceState) {
		spName = this.getPackageName();
		setContentView(R.layout.activity_small_freepwd_payment,3);
		getTitlebarView().setTitle(R.string.activity_title_small_freepwd_payment_text);
		listImg=new ArrayList<ImageView>();
		listImg.add((ImageView)findViewById(R.id.image_one));
		listImg.add((ImageView)findViewById(R.id.image_three));
		listImg.add((ImageView)findViewById(R.id.image_five));
		listImg.add((ImageView)findViewById(R.id.image_eight));
		listImg.add((ImageView)findViewById(R.id.image_ten));
		// The activity itself handles tier clicks in onClick.
		for(int i=0;i<listImg.size();i++){
			listImg.get(i).setOnClickListener(this);;
		}
		slipBtn = (SlipButton) findViewById(R.id.splitbutton);
		boolean isChecked = SharedPreferenceUtil.getBooleanValueFromSP(spName, "checkstate", false);
		slipBtn.setCheck(isChecked);//读取上次记录
		if(isChecked){
			// Restores the saved tier; if no index was saved, the first tier (index 0) is selected
			// and written back.
			changeImageViewBg(SharedPreferenceUtil.getIntValueFromSP(spName, "free_pwd_position", 0));
		}else{
			setDefaultImageViewBg();
		}
		slipBtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState){
					SharedPreferenceUtil.setBooleanDataIntoSP(spName, "checkstate", CheckState);
					// Reselecting the stored tier also writes "free_pwd_position" again.
					changeImageViewBg(SharedPreferenceUtil.getIntValueFromSP(spName, "free_pwd_position", 0));
				}else{
					SharedPreferenceUtil.setBooleanDataIntoSP(spName, "checkstate", CheckState);
					setDefaultImageViewBg();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.image_one) {
			changeImageViewBg(SMALL_ONE);
		} else if (id == R.id.image_three) {
			changeImageViewBg(SMALL_THREE);
		} else if (id == R.id.image_five) {
			changeImageViewBg(SMALL_FIVE);
		} else if (id == R.id.image_eight) {
			changeImageViewBg(SMALL_EIGHT);
		} else if (id == R.id.image_ten) {
			changeImageViewBg(SMALL_TEN);
		}else if (id == R.id.btn_finish) {
			finish();
		}
	}
	
	/**
	 * 显示选中按钮
	 * @param index
	 */
	private void changeImageViewBg(int index){
		// The index is written even when it lies outside 0 to 4; in that case every image ends up
		// unselected.
		SharedPreferenceUtil.setIntDataIntoSP(spName, "free_pwd_position", index);//记录点中第几个
		for(int i=0;i<listImg.size();i++){
			// Re-enables every tier, undoing setDefaultImageViewBg, and marks only the one at the
			// index; for example, index 2 selects image_five.
			listImg.get(i).setEnabled(true);
			listImg.get(i).setSelected(i == index ? true : false);
		}
	}
	/**
	 * 显示默认按钮
	 */
	private void setDefaultImageViewBg(){
		// Disabling the tiers stops them being picked while off. "free_pwd_position" is left alone, so
		// switching on restores it.
		for(int i=0;i<listImg.size();i++){
			listImg.get(i).setEnabled(false);
			listImg.get(i).setSelected(false);
		}
	}
}

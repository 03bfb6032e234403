/*
 * Offers three ways to recover the payment password as expandable sections on one screen: SNS,
 * shortcut and customer service. Every header tap and step button goes through refreshViewState
 * with one of five step constants. That call selects the matching header, text and arrow and shows
 * exactly one step panel. The SNS path runs from code entry to a confirm step that shows a success
 * toast. The shortcut path runs from the answer step to a bind-card panel whose number row opens
 * MineBankCardActivity. The customer-service path reveals a row that dials the number shown in
 * tvPhone.
 */
package com.dorreto.wallet.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.utils.MyToast;
import com.dorreto.wallet.utils.Utils;

public class FoundPayPwdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Step codes for refreshViewState: 0 and 1 are the two SNS steps, 2 and 3 the two shortcut
	 * steps, and 4 the customer-service step; each pair shares one selected header.
	 */
	private static final int SNSCODE = 0;
	private static final int SNSANSWER = 1;
	private static final int SHORTUCTANSWER = 2;
	private static final int SHORTUCTBINDCARD = 3;
	private static final int HUMANSERVICE = 4;
	private LinearLayout layFoundPwdForSns;
	private LinearLayout laytFountPwdSns;
	private LinearLayout layFoundPwdForShortcut;
	private LinearLayout layShortcutAnswer;

	private LinearLayout layBindCard;
	private LinearLayout layBindCardNumber;

	private LinearLayout layHumanServices;
	private LinearLayout layHumanServicesHideItems;

	private TextView tvFountPwdSns;
	private TextView tvShortcutPwdSns;
	private TextView tvHumanServices;

	private ImageView ivSnsArraw;
	private ImageView ivShortcutArraw;
	private ImageView ivHumanServicesArraw;

	private LinearLayout laySnsAnswer;
	private Button btnNext;
	private Button btnSnsConfrim;
	private EditText etSnsCode;

	private TextView tvQuestion;
	private EditText etAnswer;

	private Button btnAnswerConfrim;

	private Button btnConfrim;

	private TextView tvPhone;

	private TextView tvTitleHint;

	private MyToast mMyToast;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_found_pay_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_found_pay_pwd_text);

		layFoundPwdForSns = (LinearLayout) findViewById(R.id.layout_found_pay_pwd_for_sns);
		// Panel for the first SNS step, separate from the tappable header layFoundPwdForSns.
		laytFountPwdSns = (LinearLayout) findViewById(R.id.layout_found_pay_sns);
		laySnsAnswer = (LinearLayout) findViewById(R.id.layout_sns_answer);
		layFoundPwdForShortcut = (LinearLayout) findViewById(R.id.layout_found_pay_pwd_for_shortcut);
		layShortcutAnswer = (LinearLayout) findViewById(R.id.layout_shortcut_answer);
		layBindCard = (LinearLayout) findViewById(R.id.layout_bind_card);
		layHumanServices = (LinearLayout) findViewById(R.id.layout_human_services);
		layHumanServicesHideItems = (LinearLayout) findViewById(R.id.layout_human_services_hide_items);
		tvFountPwdSns = (TextView) findViewById(R.id.tv_found_pay_pwd_for_sns);
		ivSnsArraw = (ImageView) findViewById(R.id.image_sns_arraw);
		tvShortcutPwdSns = (TextView) findViewById(R.id.tv_found_pay_pwd_for_shortcut);
		ivShortcutArraw = (ImageView) findViewById(R.id.image_shortcut_arraw);
		tvHumanServices = (TextView) findViewById(R.id.tv_human_services);
		ivHumanServicesArraw = (ImageView) findViewById(R.id.image_human_services_arraw);

		etSnsCode = (EditText) findViewById(R.id.et_sns_code);
		tvQuestion = (TextView) findViewById(R.id.tv_question);
		etAnswer = (EditText) findViewById(R.id.et_answer);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvTitleHint = (TextView) findViewById(R.id.tv_title_hint);

		// 获取登录的手机号
		String phone = SharedPreferenceUtil.getStringValueFromSP(getPackageName(), "mobile", "");
		// The stored login number, or an empty string when none is stored, goes through
		// Utils.changePhone before it is shown in the hint.
		tvTitleHint.setText("您正在为账户" + Utils.changePhone(phone)
				+ "重置支付密码,请选择找回方式");

		// These buttons are looked up inside their own panels because two panels reuse the
		// btn_comfirm id, and a lookup from the root would return only the first match.
		btnNext = (Button) laytFountPwdSns.findViewById(R.id.btn_next);
		btnSnsConfrim = (Button) laySnsAnswer.findViewById(R.id.btn_comfirm);
		btnAnswerConfrim = (Button) layShortcutAnswer
				.findViewById(R.id.btn_comfirm);
		btnConfrim = (Button) layBindCard
				.findViewById(R.id.btn_bind_card_comfirm);
		layBindCardNumber = (LinearLayout) layBindCard
				.findViewById(R.id.layout_bind_card_number);

		layFoundPwdForSns.setOnClickListener(this);
		layFoundPwdForShortcut.setOnClickListener(this);
		layHumanServices.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnConfrim.setOnClickListener(this);
		layBindCardNumber.setOnClickListener(this);
		layHumanServicesHideItems.setOnClickListener(this);
		// The two btn_comfirm buttons get their own listeners because they share an id, which the
		// switch in onClick could not tell apart.
		btnSnsConfrim.setOnClickListener(new View.OnClickListener() {
			// 短信验证码确定
			@Override
			public void onClick(View v) {
				mMyToast = MyToast.getInstance(FoundPayPwdActivity.this,
						"恭喜您找回支付密码!", Toast.LENGTH_SHORT);
				mMyToast.showCustomToast();
			}
		});
		btnAnswerConfrim.setOnClickListener(new View.OnClickListener() {
			// 问题答案确认
			@Override
			public void onClick(View v) {
				// Advances the shortcut path to its bind-card step.
				refreshViewState(SHORTUCTBINDCARD);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Header taps always jump to the first step of their path, so tapping the SNS header after
		// reaching its answer step starts again at code entry.
		switch (v.getId()) {
		// 根据短信找回支付密码
		case R.id.layout_found_pay_pwd_for_sns:
			refreshViewState(SNSCODE);
			break;
		// 快捷方式找回支付密码
		case R.id.layout_found_pay_pwd_for_shortcut:
			refreshViewState(SHORTUCTANSWER);
			break;
		// 人工客服
		case R.id.layout_human_services:
			refreshViewState(HUMANSERVICE);
			break;
		// Sns验证码下一步
		case R.id.btn_next:
			refreshViewState(SNSANSWER);
			break;
		// 绑定卡确认
		case R.id.btn_bind_card_comfirm:
			break;
		// 跳转到银行卡页面
		case R.id.layout_bind_card_number:
			startActivity(new Intent(this, MineBankCardActivity.class));
			break;
		// 拨打手机号码(人工客服)
		case R.id.layout_human_services_hide_items:
			// ACTION_CALL places the call directly instead of opening the dialer, which needs the
			// CALL_PHONE permission; the number is the trimmed text of tvPhone.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + tvPhone.getText().toString().trim()));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新界面状态
	 */
	private void refreshViewState(int index) {

		// A path's header, text and arrow are all selected for both of its steps; for example,
		// index 1 selects the SNS trio and deselects the other two.
		layFoundPwdForSns.setSelected(index == SNSCODE || index == SNSANSWER);
		layFoundPwdForShortcut.setSelected(index == SHORTUCTANSWER
				|| index == SHORTUCTBINDCARD);
		layHumanServices.setSelected(index == HUMANSERVICE);

		// Each panel is VISIBLE for exactly one index and GONE otherwise, so an index outside 0 to
		// 4 hides all five panels and deselects every header.
		laytFountPwdSns.setVisibility(index == SNSCODE ? View.VISIBLE
				: View.GONE);
		layShortcutAnswer.setVisibility(index == SHORTUCTANSWER ? View.VISIBLE
				: View.GONE);
		layHumanServicesHideItems
				.setVisibility(index == HUMANSERVICE ? View.VISIBLE : View.GONE);

		laySnsAnswer.setVisibility(index == SNSANSWER ? View.VISIBLE
				: View.GONE);
		layBindCard.setVisibility(index == SHORTUCTBINDCARD ? View.VISIBLE
				: View.GONE);
		tvFountPwdSns.setSelected(index == SNSCODE || index == SNSANSWER);
		tvShortcutPwdSns.setSelected(index == SHORTUCTANSWER
				|| index == SHORTUCTBINDCARD);
		tvHumanServices.setSelected(index == HUMANSERVICE);
		ivSnsArraw.setSelected(index == SNSCODE || index == SNSANSWER);
		ivShortcutArraw.setSelected(index == SHORTUCTANSWER
				|| index == SHORTUCTBINDCARD);
		ivHumanServicesArraw.setSelected(index == HUMANSERVICE);
	}
}

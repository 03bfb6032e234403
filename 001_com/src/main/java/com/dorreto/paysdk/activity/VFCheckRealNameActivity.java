/*
 * Asks the user for a certificate number and checks it against the regular expression of the
 * selected CertType, which defaults to ID_CARD. ActionNext removes every space, validates the
 * number, and posts the type code and number to the activity listener under CheckRealNameTaskCode.
 * Both the back button and the back key show the prompt dialog instead of leaving the screen.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.enums.CertType;
import com.dorreto.paysdk.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VFCheckRealNameActivity extends EngineActivity {

	private static final int RETURN_SELECT_CERT_TYPE_MODE = 801;

	public static int CheckRealNameTaskCode = 800;

	private EditText etNo;

	private TextView tvCertName;

	private CertType certType = CertType.ID_CARD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_check_real_name);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {

		etNo = (EditText) findViewById(R.id.et_no);
		tvCertName = (TextView) findViewById(R.id.tv_cert_name);

	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	public void ActionBack(View v) {

		Utils.showPromptDialog(this);
	}

	public void ActionNext(View v) {

		if (certType == null) {
			showShortToast("请选择证件类型！");
			return;
		}

		// Spaces inside the number are removed too, so "1101 0119" is checked as "11010119".
		String strNo = etNo.getText().toString().trim().replace(" ", "");

		if (!checkNo(strNo)) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("certType", certType.getCode());
		bundle.putString("NO", strNo);

		getActivityListener().onEvent(CheckRealNameTaskCode, bundle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private boolean checkNo(String strNo) {

		boolean bResult = false;
		// do/while(false) lets each failed check break out early with bResult still false.
		do {
			if (TextUtils.isEmpty(strNo)) {
				showShortToast("请输入证件号码！");
				break;
			}

			Pattern pattern = Pattern.compile(certType.getValidateRegExp());
			Matcher matcher = pattern.matcher(strNo);
			// matches() requires the whole number to fit the pattern, not just a substring.
			bResult = matcher.matches();
			if (!bResult) {
				showShortToast("请输入正确的证件号码！");
				break;
			}
		} while (false);
		return bResult;
	}
}

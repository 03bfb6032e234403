/*
 * Shows the bill-list page. The base class's init hook sets the layout and the title, then calls
 * initWidget.
 */
package com.dorreto.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.VFPayParam;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class CreditInfoDetailPageActivity extends BaseActivity {

	private VFPayParam mParam;
	private Activity mActivity;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so it is already set for anything the base class runs
		// from there.
		mActivity=this;
		super.onCreate(savedInstanceState);
	}
	private void initWidget() {
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_credit_detail_page, 3);
		getTitlebarView().setTitle(R.string.bill_list);
		mParam = new VFPayParam();
		initWidget();
	}

	

}

/*
 * Shows a dialog listing five fixed SMS phrase templates. Its close button dismisses the dialog
 * through SmsTemplateCloseListener. Tapping an item inserts that phrase into the content input
 * through SmsTemplateItemClickListener.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.solnorix.merchant.R;

import java.util.ArrayList;

class SmsTemplateDialogClickListener implements View.OnClickListener {
	final SendSmsActivity activity;

	SmsTemplateDialogClickListener(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Dialog tipDialog = new Dialog(activity.activity, R.style.myDialogTheme);
		View tipLayout = LayoutInflater.from(activity.activity).inflate(R.layout.listview_dailog, null);
		ListView listView = (ListView) tipLayout.findViewById(R.id.listView);
		((Button) tipLayout.findViewById(R.id.btnClose)).setOnClickListener(new SmsTemplateCloseListener(this, tipDialog));
		//item data
		ArrayList<String> mylist = new ArrayList<String>();
		// The item listener receives this same list, so the list order and the adapter positions
		// stay aligned.
		mylist.add("高价急走");
		mylist.add("一装二卸");
		mylist.add("三不超");
		mylist.add("预付");
		mylist.add("到付");
		listView.setAdapter(new ArrayAdapter<String>(activity.activity, R.layout.simple_spinner_text, mylist));
		listView.setOnItemClickListener(new SmsTemplateItemClickListener(this, mylist, tipDialog));
		// The content view is set before show, using the inflated layout that already carries the
		// close listener.
		tipDialog.setContentView(tipLayout);
		tipDialog.show();
	}
}

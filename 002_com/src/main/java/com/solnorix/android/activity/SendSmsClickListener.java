/*
 * Sends the composed SMS to the chosen receivers after three checks, in order: the protocol box is
 * ticked, the content is not blank and at least one receiver is selected. Each failed check shows
 * its own long toast instead.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.Toast;

import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

class SendSmsClickListener implements View.OnClickListener {

	final SendSmsActivity activity;

	SendSmsClickListener(SendSmsActivity activity) {
		this.activity = activity;
	}

	/*
				 * 发送短信
				 */
	@Override
	public void onClick(View view) {
		if (activity.protocolCheckBox.isChecked()) {
			if (StringUtils.isNotBlank(activity.contentInput.getText().toString())) {
				Map parameters = new HashMap();
				// The raw content text, untrimmed, is sent under c.
				parameters.put("c", activity.contentInput.getText().toString());

				// The receiver keys from receiverNames are joined with commas to form vehicleIds.
				Set<String> keySet = activity.receiverNames.keySet();
				StringBuffer buffer = new StringBuffer();
				for (String key : keySet) {
					buffer.append(key).append(",");
				}
				if (buffer.length() > 0) {
					// The trailing comma is cut off: keys 12 and 34 give "12,34," and then
					// "12,34". An empty map leaves the buffer empty and falls to the no-receiver
					// toast.
					parameters.put("vehicleIds", buffer.toString().substring(0, buffer.toString().length() - 1));
					new SendSmsTask(this, activity.activity).execute(new RequestParams2(parameters));
				} else {
					Toast.makeText(activity.activity, "您没有选择接收人，不能发送短信", Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(activity.activity, "请填写短信内容", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity.activity, "请勾选同意《安全信息责任条款》", Toast.LENGTH_LONG).show();
		}
	}
}

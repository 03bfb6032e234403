/*
 * Item handler on the default-caller settings screen: it sends the tapped number to the server in
 * a DefaultCallerSaveTask, which caches it and resumes the call on success.
 */
package com.solnorix.android.telephony;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;

/**
 * 选择默认网络电话
 */
class DefaultCallerItemClickListener implements AdapterView.OnItemClickListener {

    final DefaultCallerSettingActivity activity;

    DefaultCallerItemClickListener(DefaultCallerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be Strings, or this cast throws.
        final String selected = (String) activity.adapter.getItem(position);
        // 提交服务器
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", selected);
        new DefaultCallerSaveTask(this, activity, selected).execute(new RequestParams2(params));
    }
}

/*
 * Full-screen list of the user's own mobile numbers; MultiNetCallRequest opens it when no default
 * caller is set, so one can be chosen. It keeps the pending call request from the intent in a
 * package-private field. List clicks go to DefaultCallerItemClickListener, which is given this
 * activity.
 */
package com.solnorix.android.telephony;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.solnorix.android.adapter.CallerSettingAdapter;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class DefaultCallerSettingActivity extends BaseMenuActivity {

    private ListView listView;

    CallerSettingAdapter adapter;

    BaseNetCallRequest request;

    /**
     * Adds up to four numbers in the fixed order mobile, mobile1, mobile2, mobile3, skipping any
     * that are empty or null; for example, if only mobile1 is set, the list has one row. The
     * cached profile must be non-null.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CallerSettingAdapter(this);
        listView.setAdapter(adapter);

        List<String> stringArrayList = new ArrayList<String>();
        UserProfile profile = UserCache.getUserProfile();
        if (!TextUtils.isEmpty(profile.getMobile())) {
            stringArrayList.add(profile.getMobile());
        }
        if (!TextUtils.isEmpty(profile.getMobile1())) {
            stringArrayList.add(profile.getMobile1());
        }
        if (!TextUtils.isEmpty(profile.getMobile2())) {
            stringArrayList.add(profile.getMobile2());
        }
        if (!TextUtils.isEmpty(profile.getMobile3())) {
            stringArrayList.add(profile.getMobile3());
        }
        adapter.setItems(stringArrayList);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new DefaultCallerItemClickListener(this));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_caller_setting);
        Intent intent = getIntent();
        // Read before initViews; it is typed as the base net request, although MultiNetCallRequest
        // passes itself here.
        request = (BaseNetCallRequest) intent.getSerializableExtra("extra_key_call_request");
        initViews();
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        bindListeners();
    }
}

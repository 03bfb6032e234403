/*
 * Full-screen chooser that CallHelper starts for the net-or-local option. It reads the source
 * type, sub type, id and phone list from the intent extras and wires the cancel, local-call and
 * net-call views to listeners that each receive this activity. The values it reads sit in
 * package-private fields, so those same-package classes can reach them.
 */
package com.solnorix.android.telephony;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.merchant.R;

import java.util.ArrayList;

public class ChooseCallTypeActivity extends BaseMenuActivity {

    /**
     * Extra keys shared with CallHelper.startChooseCallType, which writes them.
     */
    static final String KEY_TYPE = "extra_key_type";
    static final String KEY_ESSENCE_TYPE = "extra_key_essence_type";
    static final String KEY_ID = "extra_key_id";
    static final String KEY_MOBILES = "extra_key_mobiles";

    SourceType sourceType;
    SourceType essenceSourceType;
    long sourceId;
    ArrayList<Phone> phoneNumbers;

    private Button cancelButton;
    private TextView localCallView;
    private TextView netCallView;

    private void readExtras() {
        Intent intent = getIntent();
        sourceType = (SourceType) intent.getSerializableExtra(KEY_TYPE);
        essenceSourceType = (SourceType) intent.getSerializableExtra(KEY_ESSENCE_TYPE);
        // A missing id extra reads as -1.
        sourceId = intent.getLongExtra(KEY_ID, -1);
        phoneNumbers = (ArrayList<Phone>) intent.getSerializableExtra(KEY_MOBILES);
    }

    private void findViews() {
        cancelButton = (Button) findViewById(R.id.cancelButton);
        localCallView = (TextView) findViewById(R.id.localCall);
        netCallView = (TextView) findViewById(R.id.netCall);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new CallTypeCloseListener(this));
        localCallView.setOnClickListener(new CallTypeCallClickListener(this));
        netCallView.setOnClickListener(new CallTypeConfirmListener(this));
    }

    /**
     * Order matters: the layout must be set before findViews, and the views must be found before
     * bindListeners attaches to them. The window is stretched to fill the screen once the content
     * is set.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_call_type);
        readExtras();
        findViews();
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        bindListeners();
    }
}

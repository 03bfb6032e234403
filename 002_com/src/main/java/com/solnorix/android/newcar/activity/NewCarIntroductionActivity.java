/*
 * Shows the new-car introduction layout and wires its request button to
 * IntroductionSubmitListener, which receives this activity.
 */
package com.solnorix.android.newcar.activity;

import android.os.Bundle;

import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.merchant.R;

public class NewCarIntroductionActivity extends BaseMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_car_info);
        findViewById(R.id.btn_requst).setOnClickListener(new IntroductionSubmitListener(this));
    }
}

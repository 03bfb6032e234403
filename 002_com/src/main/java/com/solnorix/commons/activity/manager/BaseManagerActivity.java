/*
 * Registers each activity of this type with the shared ActivityStack in onCreate and removes it in
 * onDestroy. This lets ActivityStack.finishAll reach every open instance.
 */
package com.solnorix.commons.activity.manager;

import android.os.Bundle;

import com.solnorix.commons.manager.ActivityStack;
import com.solnorix.commons.manager.BaseUtilsActivity;

public class BaseManagerActivity extends BaseUtilsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().removeActivity(this);
    }
}

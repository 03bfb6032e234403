/*
 * Registers each instance with ActivityStack after the base onCreate and removes it after
 * onDestroy, so ActivityStack.finishAll can close it.
 */
package com.solnorix.commons.manager;

import android.os.Bundle;

public abstract class BaseManagerActivity extends BaseUtilsActivity {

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

/*
 * Gives subclasses a window without a title bar; it is requested before super.onCreate, so it
 * comes before any setContentView a subclass makes.
 */
package com.beltetia.wllocation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 定位、POI页面的基类。页面布局自带标题栏（headview），所以不使用窗口标题。
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}

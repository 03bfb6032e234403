/*
 * Gives empty positive and negative click handlers, so a subclass overrides only the button
 * callbacks it needs.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;

/**
 * 对话框按钮事件接口的默认实现。
 */
public abstract class DialogActionAdapter implements DialogActionListener {
    @Override
    public void onPositiveClick(BaseDialog baseDialog, View decorView) {

    }

    @Override
    public void onNegativeClick(BaseDialog baseDialog, View decorView) {

    }


}

/*
 * Gives an empty onViewCreated, so a subclass overrides only the view callbacks it needs.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;

/**
 * View相关操作的对话框接口的默认实现。
 */
public abstract class DialogViewAdapter implements DialogActionListener {
    @Override
    public void onViewCreated(BaseDialog baseDialog, View decorView) {

    }
}

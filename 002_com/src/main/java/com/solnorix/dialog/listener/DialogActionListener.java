/*
 * Callback interface for dialog button clicks and view creation; every method has an empty default
 * body, so implementers override only the events they need.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;

/**
 * 对话框事件接口。每个方法都有空的默认实现，实现类只需覆盖自己关心的按钮。
 */
public interface DialogActionListener {

    /**
     * 单按钮对话框的按钮被点击，对话框已关闭。
     */
    default void onSingleButtonClick(BaseDialog baseDialog, View view) {
    }

    /**
     * 双按钮对话框的左按钮被点击，对话框已关闭。
     */
    default void onLeftButtonClick(BaseDialog baseDialog, View view) {
    }

    /**
     * 双按钮对话框的右按钮被点击，对话框已关闭。
     */
    default void onRightButtonClick(BaseDialog baseDialog, View view) {
    }

    /**
     * Without an override this event is ignored.
     */
    default void onPositiveClick(BaseDialog baseDialog, View decorView) {
    }

    /**
     * Without an override this event is ignored, like onPositiveClick.
     */
    default void onNegativeClick(BaseDialog baseDialog, View decorView) {
    }

    /**
     * 对话框视图创建之后调用。
     */
    default void onViewCreated(BaseDialog baseDialog, View decorView) {
    }
}

/*
 * Static builders that construct a one-button or two-button dialog with the package dialog style,
 * fill its button labels from the content model, then copy title, message, level and listener onto
 * it; the dialog is returned without being shown.
 */
package com.solnorix.dialog;

import android.app.Activity;

import com.solnorix.dialog.listener.DialogActionAdapter;
import com.solnorix.dialog.listener.DialogActionListener;
import com.solnorix.dialog.listener.DialogViewAdapter;
import com.solnorix.dialog.model.DialogContent;

/**
 * 创建对话框的工厂类
 */
public class DialogFactory {

    /**
     * 创建一个单按钮对话框
     */
    public static BaseDialog createSingleButtonDialog(Activity activity,
                                                      DialogContent content, DialogActionAdapter listener) {
        // A null activity throws before anything is built; a null content throws only after the
        // dialog object has been constructed, and that dialog is never shown.
        if (activity == null) {
            throw new IllegalArgumentException("activity不能为空");
        }
        SingleButtonDialog dialog = new SingleButtonDialog(activity,
                DialogResIds.StyleRes.Dialog_Style);
        if (content == null) {
            throw new IllegalArgumentException("对话框基本参数信息不能为空");
        }
        dialog.setButtonText(content.tip);
        bindParams(dialog, content, listener);
        return dialog;
    }

    /**
     * 创建一个双按钮对话框
     */
    public static BaseDialog createTwoButtonDialog(Activity activity,
                                                   DialogContent content, DialogViewAdapter listener) {
        if (activity == null) {
            throw new IllegalArgumentException("activity不能为空");
        }
        TwoButtonDialog dialog = new TwoButtonDialog(activity,
                DialogResIds.StyleRes.Dialog_Style);
        if (content == null) {
            throw new IllegalArgumentException("对话框基本参数信息不能为空");
        }
        // The left button carries positiveText and the right one negativeText; empty values fall
        // back to the default labels in TwoButtonDialog.
        dialog.setLeftButtonText(content.positiveText);
        dialog.setRightButtonText(content.negativeText);
        bindParams(dialog, content, listener);
        return dialog;
    }

    private static void bindParams(BaseDialog dialog, DialogContent content,
                                   DialogActionListener listener) {
        // Content is not null-checked here; both callers reject null content first.
        if (dialog != null) {
            dialog.setTitleText(content.title);
            dialog.setContentText(content.message);
            dialog.setLevel(content.level);
            dialog.setActionListener(listener);
        }
    }
}

/*
 * Single-button dialog: its content view holds one button whose clicks go through
 * SingleButtonClickListener, and setButtonText supplies its label.
 */
package com.solnorix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 只有一个按钮的对话框
 */
public class SingleButtonDialog extends BaseDialog {

    private Button confirmButton;

    public SingleButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected View createContentView(Context context) {
        // Called from the BaseDialog constructor, so confirmButton is assigned before this class's
        // own constructor body runs.
        View view = LayoutInflater.from(context).inflate(DialogResIds.LayoutRes.wlqq_dialog_single_btn, null);
        confirmButton = (Button) view.findViewById(DialogResIds.IdRes.dialog_btn);
        confirmButton.setOnClickListener(new SingleButtonClickListener(this));
        return view;
    }

    /**
     * 设置按钮名称
     */
    public void setButtonText(CharSequence text) {
        // Null or empty text uses the default left-button label.
        if (TextUtils.isEmpty(text)) {
            confirmButton.setText(getContext().getString(
                    DialogResIds.StringRes.dialog_default_left_btn));
        } else {
            confirmButton.setText(text);
        }
    }

}

/*
 * Two-button dialog: each button is found inside its own side container, wired to a left or right
 * click listener, and labelled through setLeftButtonText or setRightButtonText, with defaults for
 * empty text.
 */
package com.solnorix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 只有两个按钮的对话框
 */
public class TwoButtonDialog extends BaseDialog {

    private Button leftButton;

    private Button rightButton;

    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                DialogResIds.LayoutRes.wlqq_dialog_two_btn, null);
        // Each side container holds a view with the shared dialog_btn id, so the lookup first
        // narrows to the side container and then finds the button within it.
        leftButton = (Button) view.findViewById(DialogResIds.IdRes.dialog_btn_left)
                .findViewById(DialogResIds.IdRes.dialog_btn);
        rightButton = (Button) view.findViewById(DialogResIds.IdRes.dialog_btn_right)
                .findViewById(DialogResIds.IdRes.dialog_btn);
        // Only the left button gets its background replaced here; the right keeps what the layout
        // gives it.
        leftButton.setBackgroundResource(DialogResIds.DrawableRes.wlqq_dialog_left_btn_bg_sel);
        leftButton.setOnClickListener(new TwoButtonLeftClickListener(this));
        rightButton.setOnClickListener(new TwoButtonRightClickListener(this));
        return view;
    }

    /**
     * 设置按钮名称
     */
    public void setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            leftButton.setText(getContext().getString(
                    DialogResIds.StringRes.dialog_default_left_btn));
        } else {
            leftButton.setText(text);
        }
    }

    public void setRightButtonText(CharSequence text) {
        // Null or empty text uses the default right-button label.
        if (TextUtils.isEmpty(text)) {
            rightButton.setText(getContext().getString(
                    DialogResIds.StringRes.dialog_default_right_btn));
        } else {
            rightButton.setText(text);
        }
    }
}

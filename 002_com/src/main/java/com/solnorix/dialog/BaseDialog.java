/*
 * Base for the package's alert dialogs. The constructor inflates a shared frame with a title, a
 * message text and a container, and places the subclass's createContentView result in that
 * container. Setters fill the title and message, and store the level and the listener that the
 * package click handlers read. Only show() makes the frame the window content and recolors the
 * message by level, so a level set after showing applies on the next show.
 */
package com.solnorix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.dialog.listener.DialogActionListener;
import com.solnorix.dialog.model.DialogLevel;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends AlertDialog {

    private View contentView;

    private TextView titleView;

    /**
     * Package-visible so MultiLineGravity can read its line count after layout.
     */
    TextView contentTextView;

    protected DialogActionListener listener;

    protected DialogLevel level;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // createContentView runs here, before subclass field initializers, so a subclass field
        // assigned there must have no initializer, or that initializer resets it afterwards.
        initViews(context);
    }

    /**
     * 设置窗口属性，并按提示等级设置正文颜色
     */
    private void updateContentColor() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(0);
        window.setContentView(contentView);

        // The ordinary color is the default, and a null level or ALERT keeps it; IMPORTANT and
        // WARN switch to their own colors.
        int color = getContext().getResources().getColor(DialogResIds.ColorRes.dialog_ordinary_alert_content_color);
        if (level != null) {
            if (level == DialogLevel.ALERT) {
                color = getContext().getResources().getColor(DialogResIds.ColorRes.dialog_ordinary_alert_content_color);
            } else if (level == DialogLevel.IMPORTANT) {
                color = getContext().getResources().getColor(DialogResIds.ColorRes.dialog_important_alert_content_color);
            } else if (level == DialogLevel.WARN) {
                color = getContext().getResources().getColor(DialogResIds.ColorRes.dialog_warn_alert_content_color);
            }
        }
        contentTextView.setTextColor(color);
    }

    /**
     * 初始化界面布局
     */
    private void initViews(Context context) {
        setCanceledOnTouchOutside(true);
        // Inflated with a null root; the subclass view gets explicit MATCH_PARENT by WRAP_CONTENT
        // params below, and a null subclass view leaves the container empty.
        contentView = LayoutInflater.from(context).inflate(
                DialogResIds.LayoutRes.wlqq_dialog_base_layout, null);
        titleView = (TextView) contentView.findViewById(DialogResIds.IdRes.dialog_tv_title);
        contentTextView = (TextView) contentView
                .findViewById(DialogResIds.IdRes.dialog_tv_content);
        FrameLayout container = (FrameLayout) contentView.findViewById(DialogResIds.IdRes.dialog_container);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        View view = createContentView(context);
        if (view != null) {
            container.addView(view, layoutParams);
        }
    }

    /**
     * 获取内容区视图
     */
    protected abstract View createContentView(Context context);

    /**
     * 设置点击事件监听器
     */
    public void setActionListener(DialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置对话框的提示等级
     *
     * @param level 提示等级
     */
    public void setLevel(DialogLevel level) {
        this.level = level;
    }

    /**
     * 设置标题文案
     */
    public void setTitleText(CharSequence text) {
        // Null or empty text falls back to the default title string.
        if (TextUtils.isEmpty(text)) {
            titleView.setText(getContext().getString(DialogResIds.StringRes.dialog_default_title));
        } else {
            titleView.setText(text);
        }
    }

    /**
     * 设置正文内容
     */
    public void setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            contentTextView.setText(null);
        } else {
            contentTextView.setText(text);
            // Posted so it runs after layout, when the text view's line count reflects the new
            // text.
            contentTextView.post(new MultiLineGravity(this));
        }
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed; if super.show throws, the window
        // setup and recoloring are skipped.
        try {
            super.show();
            updateContentColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs after the message text view is laid out; when the message wraps to more than one line, it
 * is aligned left and centered vertically.
 */
package com.solnorix.dialog;

import android.view.Gravity;

/**
 * 多行消息内容的设置
 */
class MultiLineGravity implements Runnable {
    final BaseDialog dialog;

    MultiLineGravity(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.contentTextView.getLineCount() > 1) {
            dialog.contentTextView.setGravity(Gravity.LEFT
                    | Gravity.CENTER_VERTICAL);
        }
    }
}

/*
 * Process-wide flag for whether the session dialog is open.
 */
package com.solnorix.commons.control.state;

/**
 * 会话对话框(DialogActivity)是否正在显示
 */
public final class DialogState {

    public static boolean status = false;

    private DialogState() {
    }
}

package com.solnorix.dialog.model;

/**
 * 对话框的提示等级，决定正文的颜色。
 */
public enum DialogLevel {
    /**
     * 普通提示
     */
    ALERT,
    /**
     * 重要提示
     */
    IMPORTANT,
    /**
     * 警告
     */
    WARN
}

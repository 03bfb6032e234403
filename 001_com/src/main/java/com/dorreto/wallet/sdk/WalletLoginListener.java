/*
 * Callback receiving a result code string when a login flow finishes.
 */
package com.dorreto.wallet.sdk;

/**
 * 登录事件监听回调
 */
public interface WalletLoginListener {
    void onFinished(String resultCode);
}

/*
 * Lets shared code open the login screen without knowing the activity.
 */
package com.solnorix.commons.control.task;

/**
 * 打开登录页
 */
public interface LoginNavigator {

    void goLoginActivity();
}

package com.solnorix.commons.manager;

/**
 * 菜单Activity。
 */

public abstract class BaseMenuActivity extends BaseManagerActivity {
}

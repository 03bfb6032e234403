/*
 * Base activity for wallet pages. Before the parent onCreate runs it makes sure the wallet globals
 * exist, it supplies a TitlebarView for the parent to attach, and it adds finish and start helpers
 * that control the transition animations.
 */
package com.dorreto.wallet.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorreto.ofa.app.VFinActivity;
import com.dorreto.wallet.R;
import com.dorreto.wallet.view.TitlebarView;

/**
 * 钱包页面基类：在 VFinActivity 的模板方法之上提供钱包的标题栏和统一的退出方式
 */
public abstract class BaseActivity extends VFinActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 独立打开（没有经过插件启动）时先完成钱包的初始化
		IApplication.ensureCreated(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 标题栏由 setContentView(layoutId, flag) 加到内容上面，id 为 Integer.MAX_VALUE，
	 * 没有用带标题栏的方式设置内容时返回 null
	 */
	@Override
	public TitlebarView getTitlebarView() {
		return (TitlebarView) super.getTitlebarView();
	}

	@Override
	protected View obtainTitlebarView() {
		TitlebarView titlebarView = new TitlebarView(this);
		titlebarView.setId(Integer.MAX_VALUE);
		return titlebarView;
	}

	/**
	 * 关闭页面并播放返回动画。子类可以在 finish() 中调用它，所以这里直接调用父类的 finish
	 */
	public void commonFinish() {
		super.finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * 打开页面，不播放切换动画
	 */
	public void startActivityNoAnim(Intent intent) {
		startActivity(intent);
		// Zero for both animation ids means no transition. As in commonFinish, the call must
		// follow startActivity to take effect.
		overridePendingTransition(0, 0);
	}
}

/*
 * Wraps a content view and a title bar in a new root container so the bar sits above the content.
 * The layout-id overload inflates the content and then goes through the view overload. With no
 * title bar, the content comes back unwrapped. Both views get ids when they have none, because the
 * RelativeLayout path places the content by a BELOW rule that refers to the bar's id.
 */
package com.dorreto.ofa.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 把标题栏加到内容视图上面。标题栏的 id 为 Integer.MAX_VALUE（getTitlebarView 据此查找），
 * 没有标题栏时直接返回内容视图。
 */
public class TitleHelper {

	private Activity mActivity;

	public TitleHelper(Activity activity) {
		mActivity = activity;
	}

	public View addTitleBar(int layoutId, View titleBar, int flag) {
		// Inflated with no parent, so the layout params on the resource's root are not applied;
		// the new root container supplies its own below.
		View content = mActivity.getLayoutInflater().inflate(layoutId, null, false);
		return addTitleBar(content, titleBar, flag);
	}

	/**
	 * @param flag VFinActivity.FLAG_TITLE_RELATIVELAYOUT 时用 RelativeLayout 把内容放在标题栏下方，
	 *            其他值用竖直的 LinearLayout
	 */
	public View addTitleBar(View content, View titleBar, int flag) {
		if (titleBar == null) {
			return content;
		}
		// The BELOW rule needs an id; a bar that already has one keeps it.
		if (titleBar.getId() == View.NO_ID) {
			titleBar.setId(Integer.MAX_VALUE);
		}
		if (content.getId() == View.NO_ID) {
			content.setId(com.dorreto.ofa.R.id.bocop_content_view);
		}
		if (flag == VFinActivity.FLAG_TITLE_RELATIVELAYOUT) {
			RelativeLayout root = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			root.addView(titleBar, titleParams);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			contentParams.addRule(RelativeLayout.BELOW, titleBar.getId());
			root.addView(content, contentParams);
			return root;
		}
		LinearLayout root = new LinearLayout(mActivity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the content all the height left after the wrap-content
		// title bar.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}
}

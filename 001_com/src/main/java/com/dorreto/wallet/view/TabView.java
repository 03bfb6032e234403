/*
 * A bottom tab bar inflated from a layout, whose five tabs are found through three parallel id
 * arrays: index i is tab i's container, icon and label. A click on a container is mapped back to
 * its index. If that tab is not already selected, setCheckedItem marks it and its icon and label
 * as selected and recolours the labels, and then the listener gets the index. Calls from code to
 * setCheckedItem do not notify.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.wallet.R;

/**
 * 首页底部的标签栏：我的钱包、交易明细、理财超市、生活服务、更多。
 * 同一时间只有一个标签选中，点击其它标签时通知监听器所选的位置（从 0 开始）
 */
public class TabView extends LinearLayout implements View.OnClickListener {

	/**
	 * The three arrays must keep the same length and order, since one index is used across all of
	 * them.
	 */
	private static final int[] TAB_LAYOUT_IDS = { R.id.layout_tab_my_wallet,
			R.id.layout_tab_transaction_details, R.id.layout_tab_finance_supermarket,
			R.id.layout_tab_life_service, R.id.layout_tab_more };
	private static final int[] TAB_ICON_IDS = { R.id.iv_my_wallet, R.id.iv_transaction_details,
			R.id.iv_finance_supermarket, R.id.iv_life_service, R.id.iv_more };
	private static final int[] TAB_TEXT_IDS = { R.id.tv_my_wallet, R.id.tv_transaction_details,
			R.id.tv_finance_supermarket, R.id.tv_life_service, R.id.tv_more };

	private View[] mTabs = new View[TAB_LAYOUT_IDS.length];
	/**
	 * -1 means no tab is selected until setCheckedItem or a click picks one.
	 */
	private int mCheckedPosition = -1;
	private OnCheckedChangeListener mListener;

	public TabView(Context context) {
		super(context);
		init(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		View.inflate(context, R.layout.view_tabbar_view, this);
		for (int i = 0; i < TAB_LAYOUT_IDS.length; i++) {
			mTabs[i] = findViewById(TAB_LAYOUT_IDS[i]);
			// A container missing from the layout stays null and is skipped here and when
			// selection is shown.
			if (mTabs[i] != null) {
				mTabs[i].setOnClickListener(this);
			}
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mListener = listener;
	}

	public int getCheckedItem() {
		return mCheckedPosition;
	}

	/**
	 * 选中某个标签（只改变显示，不通知监听器）
	 */
	public void setCheckedItem(int position) {
		mCheckedPosition = position;
		for (int i = 0; i < mTabs.length; i++) {
			// A position outside 0 to 4, such as -1, clears every tab.
			boolean checked = i == position;
			if (mTabs[i] != null) {
				mTabs[i].setSelected(checked);
			}
			View icon = findViewById(TAB_ICON_IDS[i]);
			if (icon instanceof ImageView) {
				icon.setSelected(checked);
			}
			View text = findViewById(TAB_TEXT_IDS[i]);
			if (text instanceof TextView) {
				text.setSelected(checked);
				((TextView) text).setTextColor(getResources().getColor(checked
						? R.color.tab_text_pressed_color : R.color.tab_text_normal_color));
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTabs.length; i++) {
			if (mTabs[i] == v) {
				if (i != mCheckedPosition) {
					setCheckedItem(i);
					if (mListener != null) {
						mListener.onCheckedChanged(i);
					}
				}
				return;
			}
		}
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(int position);
	}
}

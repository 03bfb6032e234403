package com.dorreto.ofa.wheelview.widget;

/**
 * WheelView点击侦听
 */
public interface OnWheelClickedListener {
	/**
	 * 当Item被点击事件
	 * @param wheel 轮子的View
	 * @param itemIndex 点击的Item的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}

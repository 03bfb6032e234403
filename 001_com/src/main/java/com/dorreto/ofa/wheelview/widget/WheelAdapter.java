package com.dorreto.ofa.wheelview.widget;

/**
 *轮辐接口
 */
public interface WheelAdapter {
	/**
	 * item的总数
	 * @return 总数
	 */
	int getItemsCount();
	
	/**
	 * 获得index项的内容
	 * @param index the item index
	 * @return the item or null
	 */
	String getItem(int index);
	
	/**
	 * 获得最大长度项.
	 * @return the maximum length
	 */
	int getMaximumLength();
}

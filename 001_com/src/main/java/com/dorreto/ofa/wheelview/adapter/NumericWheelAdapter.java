package com.dorreto.ofa.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	// 默认最小值
	private static final int DEFAULT_MIN_VALUE = 0;

	// Values
	private int minValue;
	/**
	 * Unlike currentItem, which is fixed at construction, currentValue is overwritten on every
	 * getItem call.
	 */
	private int maxValue;
	int currentItem;
	int currentValue;

	// format
	private String format;

	/**
	 * 构造方法.
	 * 
	 * @param context
	 *            the current context
	 */
	public NumericWheelAdapter(Context context) {
		// Defaults give the range 0..9, with index 0 drawn in the highlight colour.
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE,0);
	}

	/**
	 * 构造方法.
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param currentItem
	 *            the current Item
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue,int currentItem) {
		this(context, minValue, maxValue,currentItem, null);
	}

	/**
	 * 构造方法.
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 * @param currentItem
	 *            the current Item
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue,int currentItem, String format) {
		super(context);

		this.minValue = minValue;
		this.maxValue = maxValue;
		this.currentItem=currentItem;
		this.format = format;
	}

	/**
	 * Compares the index last passed to getItem with currentItem. Only that row is black; all
	 * others get the grey.
	 */
	@Override
	protected void changeTextColor(TextView husTextView) {
		//利用Item记录当前点击修改TextView颜色
		if(currentItem==currentValue){
			husTextView.setTextColor(Color.BLACK);
		}else{
			husTextView.setTextColor(Color.parseColor("#B8B7B7"));
		}		
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Index 0 maps to minValue. For example, with min 1 and max 12, index 3 shows 4, or
			// "04" with format "%02d".
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Recorded before delegating, so changeTextColor compares this row's index against
		// currentItem.
		currentValue = index;
		return super.getItem(index, cachedView, parent);
	}

	@Override
	public int getItemsCount() {
		// Both ends are inclusive: 0..9 gives 10 items. If max is below min, the count is zero or
		// negative.
		return maxValue - minValue + 1;
	}
}

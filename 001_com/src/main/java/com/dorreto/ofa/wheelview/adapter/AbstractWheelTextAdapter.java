/*
 * Base adapter for text wheels. getItem and getEmptyItem reuse the given view or create one: a
 * bare TextView when no item layout is set, otherwise the inflated layout. They then find the
 * TextView and set its text, and getItem also adds the optional unit suffix and applies the color.
 * Default size, gravity and padding are applied only to the bare TextView, so a layout from
 * setItemResource keeps its own styling.
 */
package com.dorreto.ofa.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮子的适配器。每项为 setItemResource 给出的布局（默认一个 TextView），文字放在
 * setItemTextResource 给出的 TextView 中，显示为 getItemText 加上 setTextType 给出的单位
 * （如“年”“月”）。子类可覆盖 changeTextColor 设置每项的文字颜色。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** 默认文字颜色和大小（sp） */
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	public static final int DEFAULT_TEXT_SIZE = 18;

	protected Context context;
	protected LayoutInflater inflater;

	private int itemResourceId;
	private int itemTextResourceId;
	private String textType;

	private List<DataSetObserver> datasetObservers;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 每项的文字，超出范围时为 null
	 */
	public abstract CharSequence getItemText(int index);

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * 显示在每项文字后面的单位
	 */
	public void setTextType(String textType) {
		this.textType = textType;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes return null; WheelView skips null items when drawing.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = createView(parent);
		}
		TextView textView = getTextView(convertView);
		if (textView != null) {
			CharSequence text = getItemText(index);
			if (text == null) {
				text = "";
			}
			// With text "12" and unit "kg" the item shows "12kg"; a null unit leaves the text as
			// it is.
			textView.setText(textType == null ? text : text + textType);
			// Only the default TextView gets the default styling; an inflated layout keeps its
			// own.
			if (itemResourceId == 0) {
				configureTextView(textView);
			}
			changeTextColor(textView);
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(parent);
		}
		TextView textView = getTextView(convertView);
		if (textView != null) {
			textView.setText("");
		}
		return convertView;
	}

	/**
	 * 设置每项文字的颜色，默认为 DEFAULT_TEXT_COLOR
	 */
	protected void changeTextColor(TextView textView) {
		textView.setTextColor(DEFAULT_TEXT_COLOR);
	}

	protected void configureTextView(TextView view) {
		view.setTextSize(DEFAULT_TEXT_SIZE);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
		// 8 dp above and below; at density 3.0 this is 24 px on each side.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setBackgroundColor(Color.TRANSPARENT);
	}

	private View createView(ViewGroup parent) {
		if (itemResourceId == 0) {
			return new TextView(context);
		}
		return inflater.inflate(itemResourceId, parent, false);
	}

	/**
	 * With no text id, only a view that is itself a TextView is used. With an id, the view is
	 * searched, and a layout lacking that id gives null, so the item is left without text.
	 */
	private TextView getTextView(View view) {
		if (itemTextResourceId == 0 && view instanceof TextView) {
			return (TextView) view;
		}
		if (itemTextResourceId != 0) {
			return (TextView) view.findViewById(itemTextResourceId);
		}
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on the first registration.
		if (datasetObservers == null) {
			datasetObservers = new ArrayList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}
}

/*
 * Styles a ListView in code with a rounded, filled background and a border, sizing the corner,
 * border and divider by screen density.
 */
package com.dorreto.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 圆角列表：白色圆角背景、灰色细边框，列表项之间用细线分隔
 */
public class VFCornerListView extends ListView {

	public VFCornerListView(Context context) {
		this(context, null);
	}

	public VFCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(6 * density);
		// (int) truncates density, so 1.5 gives 1 px; max keeps the border and divider at least 1
		// px, even at density 0.75.
		background.setStroke(Math.max(1, (int) density), Color.parseColor("#dddddd"));
		setBackgroundDrawable(background);
		// A transparent cache color hint makes scrolling draw over the rounded background instead
		// of a solid fill.
		setCacheColorHint(Color.TRANSPARENT);
		setDividerHeight(Math.max(1, (int) density));
	}
}

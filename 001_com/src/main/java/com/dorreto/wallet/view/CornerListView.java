/*
 * Picks a selector drawable whose corners match the touched row, before the normal list handling
 * runs, so a pressed row's highlight follows the list's rounded outline.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreto.wallet.R;

/**
 * 圆角列表：按下某一行时，按它所在的位置（唯一一行、第一行、最后一行、中间）换用对应圆角的选中背景
 */
public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			// pointToPosition gives INVALID_POSITION when the touch is not on a row, and then the
			// current selector stays. E.g. with 3 rows, position 0 gets the top shape, 2 the
			// bottom shape and 1 the middle shape.
			int itemnum = pointToPosition(x, y);
			if (itemnum != AdapterView.INVALID_POSITION && getAdapter() != null) {
				if (itemnum == 0) {
					if (itemnum == (getAdapter().getCount() - 1)) {
						// 只有一行
						setSelector(R.drawable.app_list_corner_round);
					} else {
						// 第一行
						setSelector(R.drawable.app_list_corner_round_top);
					}
				} else if (itemnum == (getAdapter().getCount() - 1)) {
					// 最后一行
					setSelector(R.drawable.app_list_corner_round_bottom);
				} else {
					// 中间一行
					setSelector(R.drawable.app_list_corner_shape);
				}
			}
		}
		// The parent's result is returned unchanged, so this method never takes over the touch
		// stream itself.
		return super.onInterceptTouchEvent(ev);
	}
}

/*
 * Custom view that draws adapter items one item-height apart around a center band and turns
 * vertical drags into changes of the current item. Touch moves feed scrollBy, which adds to
 * scrollingOffset and moves currentItem through setCurrentItem each time the offset passes a full
 * item height; setCurrentItem notifies the listeners. onDraw shifts the items by the offset that
 * remains. On release the offset either snaps to one more item or is dropped. Item height is
 * measured from item 0 and cached until the adapter or its data changes.
 */
package com.dorreto.ofa.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorreto.ofa.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示当前项及上下各 VISIBLE_ITEMS / 2 项，上下拖动切换当前项，
 * 松手后停在最近的一项。循环（setCyclic）时首尾相接。当前项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 显示的项数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean isCyclic = false;

	/** 拖动中的偏移（像素），正值表示向下拖 */
	private int scrollingOffset;
	private float lastTouchY;
	private int itemHeight;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint linePaint = new Paint();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Clearing the cached height makes the next measure read it again from the new data;
			// the current item is pulled back inside the new count.
			itemHeight = 0;
			if (currentItem >= getItemsCount()) {
				currentItem = Math.max(0, getItemsCount() - 1);
			}
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.parseColor("#cccccc"));
		// The stroke is at least 1 px; at density 3.0 the divider lines are 3 px wide.
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项。超出范围时，循环的轮子取模，不循环的轮子忽略
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// The double modulo keeps negative indexes in range: with 10 items, -1 becomes 9 and
			// 12 becomes 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners fire only on an actual change, after currentItem is updated, so
			// getCurrentItem inside a listener already returns the new value.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight == 0 && getItemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, null);
			if (item != null) {
				item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = item.getMeasuredHeight();
			}
		}
		if (itemHeight <= 0) {
			// Falls back to 40 dp when there is no item or the measured height is 0, so the
			// returned height is always positive and the divisions by it in scrollBy never divide
			// by zero.
			return (int) (40 * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five item heights plus padding; at 48 px per item this asks for 240 px.
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = getItemHeight();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Top of the center item: with a 240 px view and 48 px items it is 96, so item i is drawn
		// at 96 + i * 48 + offset.
		int centerTop = (getHeight() - height) / 2;
		// half is 3, so three items are drawn on each side of the center while five fit in view;
		// the extra row keeps partly visible items drawn while dragging.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			View item = viewAdapter.getItem(index, null, null);
			if (item == null) {
				continue;
			}
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, height);
			canvas.save();
			canvas.translate(getPaddingLeft(), centerTop + i * height + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Stops parents such as a scroll container from taking over a drag that started on
				// the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (event.getY() - lastTouchY));
			lastTouchY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停在最近的一项
			int height = getItemHeight();
			// Past half an item the wheel snaps one more item in the drag direction: with height
			// 48 and offset 30, scrollBy(18) brings the offset to 48 and moves one item. A smaller
			// leftover offset is simply dropped.
			if (Math.abs(scrollingOffset) > height / 2) {
				scrollBy(scrollingOffset > 0 ? height - scrollingOffset : -height - scrollingOffset);
			}
			scrollingOffset = 0;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 拖动 dy 像素：每满一项高度，当前项向相反方向移动一项；不循环的轮子到头后不能再拖
	 */
	private void scrollBy(int dy) {
		int height = getItemHeight();
		scrollingOffset += dy;
		// Integer division truncates toward zero, so steps counts whole items passed in either
		// direction: offset 100 with height 48 gives 2 steps, moving currentItem back by 2 and
		// leaving 4 px.
		int steps = scrollingOffset / height;
		int target = currentItem - steps;
		int count = getItemsCount();
		if (!isCyclic) {
			// Without cycling, the steps are limited to reaching item 0 and the offset is capped
			// at that distance, so dragging past the first item goes no further.
			if (target < 0) {
				steps = currentItem;
				target = 0;
				scrollingOffset = Math.min(scrollingOffset, steps * height);
			} else if (target >= count) {
				steps = currentItem - count + 1;
				target = count - 1;
				scrollingOffset = Math.max(scrollingOffset, steps * height);
			}
		}
		// The offset keeps only the part of an item not yet turned into steps.
		scrollingOffset -= steps * height;
		if (steps != 0) {
			setCurrentItem(target);
		}
		invalidate();
	}
}

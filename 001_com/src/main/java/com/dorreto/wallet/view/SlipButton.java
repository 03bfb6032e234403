/*
 * A two-state switch drawn as a rounded track with a white knob at its left (off) or right (on)
 * end. onTouchEvent turns a horizontal drag past a quarter of the width into on or off, and
 * anything shorter into performClick, which toggles. Both paths end in changeState, which redraws
 * and tells the listener only when the state really changes. setCheck sets the state from code and
 * only redraws.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：点击或左右滑动切换开/关，由用户切换时通知 OnChangedListener；
 * setCheck 只改变显示，不通知
 */
public class SlipButton extends View {

	private static final int COLOR_ON = Color.parseColor("#ff8c18");
	private static final int COLOR_OFF = Color.parseColor("#cccccc");

	private boolean mChecked = false;
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private float mDownX;

	public SlipButton(Context context) {
		super(context);
		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52x30 dp, e.g. 104x60 px at density 2; resolveSize still lets an exact or
		// smaller parent size win.
		int width = resolveSize((int) (52 * density), widthMeasureSpec);
		int height = resolveSize((int) (30 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		float radius = h / 2f;
		mRect.set(0, 0, w, h);
		mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(mRect, radius, radius, mPaint);
		mPaint.setColor(Color.WHITE);
		float knobRadius = radius - 2;
		// The knob centre sits one track radius in from the chosen end, and the knob is 2 px
		// smaller so a rim of track colour shows around it.
		float cx = mChecked ? w - radius : radius;
		canvas.drawCircle(cx, radius, knobRadius, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			// Claiming the down event is what makes the view receive the matching up event.
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mDownX;
			// On a 104 px wide switch the drag must exceed 26 px; a right drag on a switch that is
			// already on changes nothing.
			float slop = getWidth() / 4f;
			if (dx > slop) {
				// 向右滑动：打开
				changeState(true);
			} else if (dx < -slop) {
				// 向左滑动：关闭
				changeState(false);
			} else {
				performClick();
			}
			return true;
		// Moves and cancels are consumed without changing state.
		default:
			return true;
		}
	}

	/**
	 * 点击切换开关
	 */
	@Override
	public boolean performClick() {
		changeState(!mChecked);
		return super.performClick();
	}

	private void changeState(boolean newState) {
		if (newState != mChecked) {
			mChecked = newState;
			invalidate();
			if (mListener != null) {
				mListener.OnChanged(mChecked);
			}
		}
	}

	/**
	 * 设置开关状态，不通知监听器
	 */
	public void setCheck(boolean isChecked) {
		mChecked = isChecked;
		invalidate();
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	public interface OnChangedListener {
		public void OnChanged(boolean CheckState);
	}
}

/*
 * Draws six bordered cells and fills the first ones with dots to show how many digits are entered.
 * setParent installs a click handler that creates a VFKeyBoardView on the first click, adds it to
 * the given parent and forwards each encoded result to setStarCount and then to the listener.
 * Later clicks switch the keyboard between visible and gone. Without a ViewGroup parent, clicks do
 * nothing.
 */
package com.dorreto.paysdk.security;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 密码框：画出 VFKeyBoardView.MAX_LENGTH 个格子，已输入的位数显示为圆点（setStarCount）。
 * 调用 setParent 后，点击密码框在 parent 底部弹出（再点收起）自带的数字键盘，输入变化经
 * OnPwdChangeedListener 回调。
 */
public class VFPasswordView extends View {

	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private int mStarCount;

	private ViewGroup mParent;
	private VFKeyBoardView mKeyBoardView;
	private OnPwdChangeedListener mOnPwdChangeedListener;

	public VFPasswordView(Context context) {
		this(context, null);
	}

	public VFPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(density);
		mBorderPaint.setColor(Color.parseColor("#cccccc"));
		mDotPaint.setStyle(Paint.Style.FILL);
		mDotPaint.setColor(Color.BLACK);
		setMinimumHeight((int) (45 * density));
		setBackgroundColor(Color.WHITE);
		setClickable(true);
	}

	/**
	 * 显示的圆点数，超出格子数时按格子数显示
	 */
	public void setStarCount(int count) {
		// Clamps to 0..6, e.g. -1 draws no dots and 9 draws six; invalidate schedules a redraw
		// with the new count.
		mStarCount = Math.max(0, Math.min(count, VFKeyBoardView.MAX_LENGTH));
		invalidate();
	}

	/**
	 * 设置弹出键盘所在的布局（需为 ViewGroup），之后点击密码框弹出或收起键盘
	 */
	public void setParent(View parent) {
		// A parent that is not a ViewGroup is stored as null, which makes toggleKeyBoard return at
		// once; super.setOnClickListener replaces any click listener set before.
		mParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleKeyBoard();
			}
		});
	}

	public void setOnPwdChangeedListener(OnPwdChangeedListener listener) {
		mOnPwdChangeedListener = listener;
	}

	private void toggleKeyBoard() {
		if (mParent == null) {
			return;
		}
		// The keyboard is created lazily on the first click and added visible, so that first click
		// shows it; it keeps the default encoder.
		if (mKeyBoardView == null) {
			mKeyBoardView = new VFKeyBoardView(getContext());
			mKeyBoardView.setOnKeyBoardClickedListener(new VFKeyBoardView.OnKeyBoardClickedListener() {
				@Override
				public void onValueChanged(VFEncryptData result) {
					setStarCount(result.getLength());
					if (mOnPwdChangeedListener != null) {
						mOnPwdChangeedListener.onValueChanged(result);
					}
				}
			});
			mParent.addView(mKeyBoardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			// Later clicks only flip visibility; the typed digits stay in the keyboard's buffer.
			mKeyBoardView.setVisibility(mKeyBoardView.getVisibility() == VISIBLE ? GONE : VISIBLE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = VFKeyBoardView.MAX_LENGTH;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Each cell is an equal share of the inner width, e.g. 600 px gives 100 px cells.
		float cell = width / count;
		// Insetting by half the stroke keeps each border inside its cell so it is not clipped at
		// the view edges; at density 3 the stroke is 3 px and the inset 1.5 px.
		float half = mBorderPaint.getStrokeWidth() / 2;
		for (int i = 0; i < count; i++) {
			float left = getPaddingLeft() + i * cell;
			mRect.set(left + half, getPaddingTop() + half, left + cell - half, getPaddingTop() + height - half);
			canvas.drawRect(mRect, mBorderPaint);
			if (i < mStarCount) {
				// Dot radius is an eighth of the smaller cell side, e.g. 100 px cells 135 px tall
				// give 12.5 px.
				canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(cell, height) / 8, mDotPaint);
			}
		}
	}

	public interface OnPwdChangeedListener {
		void onValueChanged(VFEncryptData result);
	}
}

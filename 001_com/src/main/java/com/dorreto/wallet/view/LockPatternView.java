/*
 * Implements a 3x3 pattern lock. Touch points are mapped to cells, each new cell is appended to
 * mPattern and marked in mPatternDrawLookup, and the listener is told of the start, each added
 * cell, the finished pattern and clears. onSizeChanged must run before hit tests or drawing,
 * because both depend on the square sizes it computes. onDraw paints the connecting path and then
 * the nine circles from the same two structures, colored by the display mode that callers set
 * after checking a pattern.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势图案输入控件：手指划过的点按顺序连接成图案，抬起时通知 OnPatternListener
 */
public class LockPatternView extends View {

	private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
	private static final int COLOR_CORRECT = Color.parseColor("#ff8c18");
	private static final int COLOR_WRONG = Color.parseColor("#ff0000");

	/** 手势图案上的一个点，row、column 取 0..2；同一位置的点是同一个对象 */
	public static class Cell {
		int row;
		int column;

		/**
		 * There is one shared instance per position, built once, so of() returns the same object
		 * for a given row and column, and cells can be compared with ==.
		 */
		static Cell[][] sCells = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					sCells[i][j] = new Cell(i, j);
				}
			}
		}

		private Cell(int row, int column) {
			checkRange(row, column);
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		/**
		 * Throws IllegalArgumentException for a row or column outside 0..2.
		 */
		public static synchronized Cell of(int row, int column) {
			checkRange(row, column);
			return sCells[row][column];
		}

		private static void checkRange(int row, int column) {
			if (row < 0 || row > 2) {
				throw new IllegalArgumentException("row must be in range 0-2");
			}
			if (column < 0 || column > 2) {
				throw new IllegalArgumentException("column must be in range 0-2");
			}
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Cell)) {
				return false;
			}
			Cell other = (Cell) o;
			return row == other.row && column == other.column;
		}

		@Override
		public int hashCode() {
			// The hash is 0..8, the same digit LockPatternUtils uses for the cell.
			return row * 3 + column;
		}

		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/** 图案的显示方式 */
	public enum DisplayMode {
		/** 正确（或正在输入）的图案 */
		Correct,
		/** 演示图案 */
		Animate,
		/** 错误的图案 */
		Wrong
	}

	/** 手势输入的监听 */
	public static interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mCurrentPath = new Path();

	private OnPatternListener mOnPatternListener;
	/**
	 * mPattern holds cells in the order they were hit, and mPatternDrawLookup marks the same cells
	 * by position; every method that changes one also changes the other.
	 */
	private ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
	private boolean[][] mPatternDrawLookup = new boolean[3][3];

	/**
	 * The last touch point, used as the loose end of the line while a pattern is in progress.
	 */
	private float mInProgressX = -1;
	private float mInProgressY = -1;

	private DisplayMode mPatternDisplayMode = DisplayMode.Correct;
	private boolean mInputEnabled = true;
	private boolean mEnableHapticFeedback = true;
	private boolean mPatternInProgress = false;

	private float mSquareWidth;
	private float mSquareHeight;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		mPathPaint.setStyle(Paint.Style.STROKE);
		mPathPaint.setStrokeJoin(Paint.Join.ROUND);
		mPathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public boolean isTactileFeedbackEnabled() {
		return mEnableHapticFeedback;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		mEnableHapticFeedback = tactileFeedbackEnabled;
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		mOnPatternListener = onPatternListener;
	}

	/**
	 * 设置显示方式，如输错后显示为 Wrong
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		mPatternDisplayMode = displayMode;
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return mPatternDisplayMode;
	}

	/**
	 * 显示指定的图案
	 */
	public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
		mPattern.clear();
		mPattern.addAll(pattern);
		clearPatternDrawLookup();
		for (Cell cell : pattern) {
			mPatternDrawLookup[cell.getRow()][cell.getColumn()] = true;
		}
		setDisplayMode(displayMode);
	}

	public void clearPattern() {
		resetPattern();
	}

	private void resetPattern() {
		mPattern.clear();
		clearPatternDrawLookup();
		mPatternDisplayMode = DisplayMode.Correct;
		invalidate();
	}

	private void clearPatternDrawLookup() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mPatternDrawLookup[i][j] = false;
			}
		}
	}

	public void disableInput() {
		mInputEnabled = false;
	}

	public void enableInput() {
		mInputEnabled = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted size is 240 dp; e.g. at density 2 that is 480 px. Taking the smaller resolved
		// side keeps the view square.
		int minimum = (int) (240 * getResources().getDisplayMetrics().density);
		int width = resolveSize(minimum, widthMeasureSpec);
		int height = resolveSize(minimum, heightMeasureSpec);
		// 保持正方形
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Each square is a third of the padded area; e.g. 300 px wide with no padding gives 100,
		// so column 1 is centered at 150.
		mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
		mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	private float getCenterXForColumn(int column) {
		return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
	}

	private float getCenterYForRow(int row) {
		return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
	}

	/**
	 * 手指所在的点，命中范围为格子的 70%；不在任何点上时返回 null
	 */
	private Cell checkForNewHit(float x, float y) {
		int rowHit = getRowHit(y);
		if (rowHit < 0) {
			return null;
		}
		int columnHit = getColumnHit(x);
		if (columnHit < 0) {
			return null;
		}
		// A cell already in the pattern is ignored, so moving back over it adds nothing.
		if (mPatternDrawLookup[rowHit][columnHit]) {
			return null;
		}
		return Cell.of(rowHit, columnHit);
	}

	private int getRowHit(float y) {
		float hitSize = mSquareHeight * 0.7f;
		// The hit band is the middle 70% of each square; with squares of 100 it spans 15..85 for
		// row 0 and 115..185 for row 1, so y = 95 hits no row.
		float offset = getPaddingTop() + (mSquareHeight - hitSize) / 2f;
		for (int i = 0; i < 3; i++) {
			float hitTop = offset + mSquareHeight * i;
			if (y >= hitTop && y <= hitTop + hitSize) {
				return i;
			}
		}
		return -1;
	}

	private int getColumnHit(float x) {
		float hitSize = mSquareWidth * 0.7f;
		float offset = getPaddingLeft() + (mSquareWidth - hitSize) / 2f;
		for (int i = 0; i < 3; i++) {
			float hitLeft = offset + mSquareWidth * i;
			if (x >= hitLeft && x <= hitLeft + hitSize) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 命中新的点；与上一个点之间隔着的点（如 0 到 2 中间的 1）也一并加入
	 */
	private Cell detectAndAddHit(float x, float y) {
		final Cell cell = checkForNewHit(x, y);
		if (cell != null) {
			if (!mPattern.isEmpty()) {
				final Cell lastCell = mPattern.get(mPattern.size() - 1);
				int dRow = cell.row - lastCell.row;
				int dColumn = cell.column - lastCell.column;
				int fillInRow = lastCell.row;
				int fillInColumn = lastCell.column;
				// A middle cell is filled in only for a straight or diagonal jump of two. E.g.
				// going from (0,0) to (2,2) adds (1,1) first, but going from (0,0) to (2,1) adds
				// nothing because the column step is 1.
				if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
					fillInRow = lastCell.row + ((dRow > 0) ? 1 : -1);
				}
				if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
					fillInColumn = lastCell.column + ((dColumn > 0) ? 1 : -1);
				}
				if (fillInRow != lastCell.row || fillInColumn != lastCell.column) {
					// The skipped cell is added before the new one to keep the order, and only if
					// it is not already used.
					if (!mPatternDrawLookup[fillInRow][fillInColumn]) {
						addCellToPattern(Cell.of(fillInRow, fillInColumn));
					}
				}
			}
			addCellToPattern(cell);
			if (mEnableHapticFeedback) {
				// FLAG_IGNORE_VIEW_SETTING makes the feedback happen even when the view's own
				// haptic setting is off; only mEnableHapticFeedback turns it off.
				performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
						HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
			}
			return cell;
		}
		return null;
	}

	private void addCellToPattern(Cell newCell) {
		mPatternDrawLookup[newCell.getRow()][newCell.getColumn()] = true;
		mPattern.add(newCell);
		if (mOnPatternListener != null) {
			// The listener gets the view's own list, which changes as later cells are added or the
			// pattern is reset.
			mOnPatternListener.onPatternCellAdded(mPattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false for the down event means the rest of that gesture is not delivered to
		// this view.
		if (!mInputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handleActionDown(event);
			return true;
		case MotionEvent.ACTION_UP:
			handleActionUp(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			handleActionMove(event);
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture drops the pattern and reports a clear, not a detection.
			resetPattern();
			mPatternInProgress = false;
			if (mOnPatternListener != null) {
				mOnPatternListener.onPatternCleared();
			}
			return true;
		}
		return false;
	}

	private void handleActionDown(MotionEvent event) {
		// Each new touch starts from an empty pattern in Correct mode, which wipes a Wrong pattern
		// still on screen.
		resetPattern();
		final float x = event.getX();
		final float y = event.getY();
		final Cell hitCell = detectAndAddHit(x, y);
		if (hitCell != null) {
			mPatternInProgress = true;
			mPatternDisplayMode = DisplayMode.Correct;
			if (mOnPatternListener != null) {
				mOnPatternListener.onPatternStart();
			}
		} else {
			// A touch that starts off every cell reports a clear; the pattern can still start
			// later during the move.
			mPatternInProgress = false;
			if (mOnPatternListener != null) {
				mOnPatternListener.onPatternCleared();
			}
		}
		mInProgressX = x;
		mInProgressY = y;
		invalidate();
	}

	private void handleActionMove(MotionEvent event) {
		final int historySize = event.getHistorySize();
		// Points batched into one move event are replayed in order, followed by the current point,
		// so a fast swipe still hits the cells it crosses.
		for (int i = 0; i < historySize + 1; i++) {
			final float x = i < historySize ? event.getHistoricalX(i) : event.getX();
			final float y = i < historySize ? event.getHistoricalY(i) : event.getY();
			final int patternSizePreHitDetect = mPattern.size();
			Cell hitCell = detectAndAddHit(x, y);
			// onPatternStart fires here only when the gesture's first cell is hit during a move.
			if (hitCell != null && patternSizePreHitDetect == 0) {
				mPatternInProgress = true;
				if (mOnPatternListener != null) {
					mOnPatternListener.onPatternStart();
				}
			}
			mInProgressX = x;
			mInProgressY = y;
		}
		invalidate();
	}

	private void handleActionUp(MotionEvent event) {
		// A release with no cells does nothing, so onPatternDetected is never given an empty
		// pattern.
		if (!mPattern.isEmpty()) {
			mPatternInProgress = false;
			if (mOnPatternListener != null) {
				mOnPatternListener.onPatternDetected(mPattern);
			}
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Sizes come from the squares; e.g. squares of 100 give circles of radius 30, a path 7.5
		// wide and inner dots of radius 10.
		final float radius = Math.min(mSquareWidth, mSquareHeight) * 0.3f;
		final int activeColor = mPatternDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

		// 连线
		if (!mPattern.isEmpty()) {
			mPathPaint.setColor(activeColor);
			mPathPaint.setStrokeWidth(radius / 4f);
			mCurrentPath.rewind();
			for (int i = 0; i < mPattern.size(); i++) {
				Cell cell = mPattern.get(i);
				float cx = getCenterXForColumn(cell.column);
				float cy = getCenterYForRow(cell.row);
				if (i == 0) {
					mCurrentPath.moveTo(cx, cy);
				} else {
					mCurrentPath.lineTo(cx, cy);
				}
			}
			// While the finger is down, the path continues to the current touch point.
			if (mPatternInProgress) {
				mCurrentPath.lineTo(mInProgressX, mInProgressY);
			}
			// The path is drawn before the circles, so the circles are painted over it.
			canvas.drawPath(mCurrentPath, mPathPaint);
		}

		// 九个点
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float cx = getCenterXForColumn(j);
				float cy = getCenterYForRow(i);
				boolean selected = mPatternDrawLookup[i][j];
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(2);
				mPaint.setColor(selected ? activeColor : COLOR_NORMAL);
				canvas.drawCircle(cx, cy, radius, mPaint);
				if (selected) {
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(cx, cy, radius / 3f, mPaint);
				}
			}
		}
	}
}

/*
 * Stacks a header LoadingLayout, the subclass's refreshable view and a footer LoadingLayout
 * vertically, with both loading layouts starting at zero height. onInterceptTouchEvent decides
 * when a vertical drag at a ready end belongs to the container. onTouchEvent then feeds moves to
 * pullEvent, which sizes the pulled layout and switches between the pull and release states, and a
 * release in RELEASE_TO_REFRESH with a listener set enters REFRESHING. setState applies every
 * label and height change; onRefreshComplete returns to RESET and collapses both layouts.
 */
package com.dorreto.wallet.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorreto.wallet.R;

/**
 * A vertical container that wraps a refreshable view between a header and a footer. Pulling down
 * at the top (or up at the bottom) reveals the header (footer); releasing it beyond its height
 * starts a refresh, reported to the OnRefreshListener2, until onRefreshComplete is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The pull is followed at half the finger's distance. */
	static final float FRICTION = 2.0f;

	/**
	 * mapIntToValue maps the ptrMode attribute's integer to a mode by these values, for example 3
	 * to BOTH, and any unknown value to PULL_FROM_START.
	 */
	public static enum Mode {
		DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

		private final int mIntValue;

		Mode(int intValue) {
			mIntValue = intValue;
		}

		static Mode mapIntToValue(int modeInt) {
			for (Mode value : Mode.values()) {
				if (modeInt == value.mIntValue) {
					return value;
				}
			}
			return PULL_FROM_START;
		}

		/**
		 * DISABLED and MANUAL_REFRESH_ONLY make both touch methods return false at once;
		 * setRefreshing still starts a refresh for them.
		 */
		boolean permitsPullToRefresh() {
			return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
		}

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}
	}

	public static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private Mode mMode = Mode.PULL_FROM_START;
	/** The end being pulled (PULL_FROM_START or PULL_FROM_END) during a pull or refresh. */
	private Mode mCurrentMode;
	private State mState = State.RESET;

	private T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private LoadingLayoutProxy mLoadingLayoutProxy;

	private boolean mScrollingWhileRefreshingEnabled = false;
	private boolean mIsBeingDragged = false;
	/**
	 * mInitialMotionY is where the gesture went down and mLastMotionY is the latest finger
	 * position; their difference drives pullEvent. mLastMotionX is only used to compare horizontal
	 * against vertical motion.
	 */
	private float mInitialMotionY, mLastMotionY, mLastMotionX;
	private int mTouchSlop;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// ptrMode replaces the mode only when the attribute is present; scrolling while refreshing
		// defaults to off.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
				mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
			}
			mScrollingWhileRefreshingEnabled = a.getBoolean(
					R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
			a.recycle();
		}

		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mLoadingLayoutProxy = new LoadingLayoutProxy();
		mLoadingLayoutProxy.addLayout(mHeaderLayout);
		mLoadingLayoutProxy.addLayout(mFooterLayout);

		// Called from the constructor path, so subclass fields are not yet initialized when
		// createRefreshableView runs.
		mRefreshableView = createRefreshableView(context, attrs);

		// The header and footer start at height 0 and only grow through setLoadingHeight. The
		// content has weight 1, so it takes all the remaining space and shrinks as a loading
		// layout grows.
		addView(mHeaderLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	/**
	 * Creates the view that is wrapped (for example a ListView).
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view is scrolled to its top, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view is scrolled to its end, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
		}
	}

	public final State getState() {
		return mState;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	public final boolean isScrollingWhileRefreshingEnabled() {
		return mScrollingWhileRefreshingEnabled;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return mLoadingLayoutProxy;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * Ends a refresh: the header and footer are hidden again.
	 */
	public final void onRefreshComplete() {
		if (mState != State.RESET) {
			setState(State.RESET);
		}
	}

	/**
	 * Starts a refresh from the start end, as if the user had pulled down, and notifies the
	 * listener.
	 */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			// Modes that show a header refresh from the start. Every other mode, including
			// DISABLED and MANUAL_REFRESH_ONLY, uses the footer, and OnRefreshListener2 then gets
			// onPullUpToRefresh.
			mCurrentMode = mMode.showHeaderLoadingLayout() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
			setState(State.REFRESHING);
		}
	}

	private void setState(State state) {
		mState = state;
		switch (state) {
		case RESET:
			mIsBeingDragged = false;
			mHeaderLayout.reset();
			mFooterLayout.reset();
			setLoadingHeight(mHeaderLayout, 0);
			setLoadingHeight(mFooterLayout, 0);
			break;
		case PULL_TO_REFRESH:
			getCurrentLoadingLayout().pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			getCurrentLoadingLayout().releaseToRefresh();
			break;
		case REFRESHING:
			LoadingLayout layout = getCurrentLoadingLayout();
			layout.refreshing();
			// The refreshing layout is held open at its natural height, for example 60 px if it
			// measures 60, however far the finger had pulled.
			setLoadingHeight(layout, getLoadingContentSize(layout));
			// The listener is called synchronously after the layout is open, both for a released
			// pull and for setRefreshing.
			callRefreshListener();
			break;
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private LoadingLayout getCurrentLoadingLayout() {
		return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	/** The natural height of a loading layout, which is the distance that triggers a refresh. */
	private int getLoadingContentSize(LoadingLayout layout) {
		// Measuring with an UNSPECIFIED height gives the layout's natural size, regardless of the
		// layout-params height that pullEvent keeps changing.
		int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		layout.measure(widthSpec, heightSpec);
		// At least 1, so a layout that measures 0 tall still gives a positive trigger distance.
		return Math.max(layout.getMeasuredHeight(), 1);
	}

	private void setLoadingHeight(LoadingLayout layout, int height) {
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		if (lp != null && lp.height != height) {
			lp.height = height;
			layout.setLayoutParams(lp);
		}
	}

	private boolean isReadyForPull() {
		// BOTH is ready at either end, and the direction of the move later decides which end is
		// pulled. Every other mode not listed is never ready.
		switch (mMode) {
		case PULL_FROM_START:
			return isReadyForPullStart();
		case PULL_FROM_END:
			return isReadyForPullEnd();
		case BOTH:
			return isReadyForPullEnd() || isReadyForPullStart();
		default:
			return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		// Up or cancel ends any drag and is never intercepted, so the child receives the end of
		// the gesture.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		// Once a drag has started, each later event in the gesture is intercepted and goes to
		// onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// While refreshing, the wrapped view may only be scrolled when that is enabled.
			if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
				return true;
			}
			if (isReadyForPull()) {
				final float y = event.getY(), x = event.getX();
				final float diff = y - mLastMotionY;
				final float oppositeDiff = x - mLastMotionX;
				// For example, with a slop of 16 in a header mode at the top, a move of 20 px down
				// and 5 px across starts a pull. A move of 10 px down does not, and neither does
				// 20 px down with 30 px across.
				if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
					// The sign of diff picks the end: positive, with the finger moving down, pulls
					// the header, and negative pulls the footer, each only if that end is shown
					// and ready.
					if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
						// mLastMotionY jumps to the current point but mInitialMotionY stays at the
						// down point, so the distance already travelled, slop included, counts
						// toward the pull.
						mLastMotionY = y;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_START;
					} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
						mLastMotionY = y;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_END;
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = event.getX();
				mIsBeingDragged = false;
			}
			break;
		}
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		// A refresh in progress swallows the touch unless scrolling is allowed meanwhile.
		if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				mLastMotionX = event.getX();
				pullEvent();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			// Returning true for a ready down keeps the rest of the gesture coming to this view
			// when no child consumed it.
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = event.getX();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// A release past the trigger height refreshes only when a listener is set;
				// otherwise the layout collapses back to RESET.
				if (mState == State.RELEASE_TO_REFRESH
						&& (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
					setState(State.REFRESHING);
					return true;
				}
				if (isRefreshing()) {
					return true;
				}
				setState(State.RESET);
				return true;
			}
			break;
		}
		}
		return false;
	}

	/**
	 * Follows the finger: the pulled end's layout grows with the pull, and the state switches
	 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH at the layout's natural height.
	 */
	private void pullEvent() {
		final int distance;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			// For example, with the finger down at y=400 and now at y=300 while pulling the
			// footer, the distance is (400-300)/2 = 50 px. Moving back past the start clamps it to
			// 0.
			distance = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		} else {
			distance = Math.round(Math.max(mLastMotionY - mInitialMotionY, 0) / FRICTION);
		}
		LoadingLayout layout = getCurrentLoadingLayout();
		setLoadingHeight(layout, distance);
		if (isRefreshing()) {
			return;
		}
		int itemDimension = getLoadingContentSize(layout);
		if (distance != 0) {
			// For example, with a natural height of 60, a pull of 40 keeps or enters
			// PULL_TO_REFRESH. From PULL_TO_REFRESH, 61 or more switches to RELEASE_TO_REFRESH,
			// and shrinking back to 60 returns to PULL_TO_REFRESH. RELEASE_TO_REFRESH is only
			// entered from PULL_TO_REFRESH.
			if (mState != State.PULL_TO_REFRESH && itemDimension >= distance) {
				setState(State.PULL_TO_REFRESH);
			} else if (mState == State.PULL_TO_REFRESH && itemDimension < distance) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}
}

/*
 * ListView with a pull-down header that triggers a refresh and a pull-up footer that triggers a
 * load. onTouchEvent turns finger movement, damped by 1.8, into header height or footer bottom
 * margin. On release it starts a refresh or load once past a threshold. resetHeader and
 * resetFooter then animate back through the Scroller, which computeScroll advances frame by frame.
 * refreshing and loadingMore stay set until the owner calls stopRefresh or stopLoadMore. Scroll
 * events reach this view first and are forwarded to the caller's listener.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private Scroller scroller;//用于完成滚动操作的实例
    private OnScrollListener scrollListener;//用于监听滚动事件的的实例
    private RefreshListViewHeader header;
    private RefreshListener refreshListener;
    private RefreshListViewFooter footer;
    private boolean pullLoadEnabled;
    /**
     * 0 while the Scroller animates the header height, 1 while it animates the footer margin;
     * computeScroll reads it.
     */
    private int scrollAction;
    /**
     * Header height that must be passed to arm or start a refresh, and the height the header holds
     * while refreshing.
     */
    int refreshThreshold;
    RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * -1 means no gesture is tracked; onTouchEvent seeds it from the next event.
     */
    private float lastTouchY = -1;//上一次触摸时的Y值
    private boolean pullRefreshEnabled = true;
    private boolean refreshing = false;
    private boolean loadingMore;
    private boolean footerAdded = false;
    /**
     * Cached from onScroll so the touch code can tell when the last row is visible.
     */
    private int totalItemCount;

    private boolean footerVisible = true;

    public PullToRefreshListView(Context context) {
        super(context);
        initView(context);
    }
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void updateHeaderHeight(float delta) {
        // Header state is 1 past the threshold and 0 otherwise; state 2 is set only when a refresh
        // starts.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisiableHeight() > refreshThreshold) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        // Pins the list to its top row while the header grows, so the drag does not also scroll
        // the list.
        setSelection(0);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // setOnScrollListener is overridden to only store the caller's listener, so super
        // registers this view itself, which then forwards the events.
        super.setOnScrollListener(this);
        header = new RefreshListViewHeader(context);//头部
        headerContent = (RelativeLayout) header.findViewById(ResourceIds.IdRes.xlistview_header_content);
        headerTime = (TextView) header.findViewById(ResourceIds.IdRes.xlistview_header_time);
        addHeaderView(header);
        footer = new RefreshListViewFooter(context);//底部
        // The layout listener receives this view, since header measurements exist only after
        // layout.
        header.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    private void updateFooterMargin(float delta) {
        int newMargin = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            // Example: a margin of 40 plus a delta of 15 gives 55, which is over 50, so the state
            // is 1. setBottomMargin ignores negative values and keeps the previous margin.
            if (newMargin > 50) {
                footer.setState(1);
            } else {
                footer.setState(0);
            }
        }
        footer.setBottomMargin(newMargin);
    }

    //偏移滚动代码
    private void notifyScrollCallback() {
        if (scrollListener instanceof ScrollCallback) {
            ((ScrollCallback) scrollListener).onScrollPositionChanged(this);
        }
    }

    private void resetHeader() {
        int height = header.getVisiableHeight();
        if (height == 0) {
            return; // not visible.
        }
        if (refreshing && height <= refreshThreshold) {
            return; // refreshing and header not fully shown: nothing to do
        }
        // Example: while refreshing, a height of 300 with a threshold of 200 scrolls by -100 and
        // rests at 200. When not refreshing, a height of 150 scrolls by -150 to 0. Both take 400
        // ms.
        int finalHeight = 0;
        if (refreshing && height > refreshThreshold) {
            finalHeight = refreshThreshold;
        }
        scrollAction = 0;
        // startScroll only sets up the animation; invalidate leads to computeScroll, which applies
        // each step.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    private void resetFooter() {
        int bottomMargin = footer.getBottomMargin();
        // Only a positive margin needs animating back to 0.
        if (bottomMargin > 0) {
            scrollAction = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    final void triggerLoadMore() {
        // Stops repeat calls from firing onLoadMore again before stopLoadMore runs.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // State 2 shows only the footer's progress bar.
        footer.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    /**
     * 停止正在刷新的动作
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            // With refreshing now false, resetHeader animates the header all the way to 0.
            resetHeader();
        }
    }

    public void setFooterHidden(boolean hidden) {
        this.footerVisible = !hidden;
        if(footer != null){
            if(hidden){
                footer.hideContent();
            }else{
                footer.showContent();
            }
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    //Scroller的使用
    @Override
    public void computeScroll() {
        // Returns true while the animation runs. postInvalidate requests the next frame, which
        // calls back here until the animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollAction == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollCallback();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives with no tracked position starts from its own Y, which gives a delta
        // of 0.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // The header branch wins when both ends are visible, as in a list shorter than the
                // screen.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // Dividing by 1.8 damps the pull: a 90 px finger move grows the header by 50
                    // px.
                    updateHeaderHeight(deltaY / 1.8f);
                    notifyScrollCallback();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // The delta is negated so that an upward drag, where deltaY is negative, grows
                    // the margin.
                    updateFooterMargin(-deltaY / 1.8f);
                }
                break;
            // Runs for UP, CANCEL and any other action, and each of these ends the tracked
            // gesture.
            default:
                lastTouchY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled && !refreshing
                            && header.getVisiableHeight() > refreshThreshold) {
                        // refreshing is set before resetHeader runs, so the header settles at
                        // refreshThreshold instead of collapsing.
                        refreshing = true;
                        header.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    resetHeader();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    // Same 50 px threshold that marks the footer as ready during the drag.
                    if (pullLoadEnabled && footer.getBottomMargin() > 50) {
                        triggerLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        // The event always reaches ListView as well, so normal list scrolling still happens.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // footerAdded stops repeated setAdapter calls from adding the footer twice. Adding it
        // before super.setAdapter also suits platforms that require footers to come first.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Not passed to super; onScroll and onScrollStateChanged forward events to it.
        scrollListener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footer.hideContent();
            footer.setOnClickListener(null);
        } else {
            // Re-enabling clears a pending load so that a new pull can trigger one.
            loadingMore = false;
            footer.showContent();
            footer.setState(0);
            footer.setOnClickListener(new PullToRefreshClickListener(this));//点击底部加载更多的
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // INVISIBLE keeps the header's space. Pulling still stretches it, but a release never
            // starts a refresh while disabled.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(RefreshListener l) {
        refreshListener = l;
    }

    public interface RefreshListener {
        public void onLoadMore();
        public void onRefresh();
    }
    /**
     * A scroll listener that implements this also hears onScrollPositionChanged while the header
     * is dragged and while any reset animation runs.
     */
    public interface ScrollCallback extends OnScrollListener {
        void onScrollPositionChanged(View view);
    }
}

/*
 * Keeps child views for adapter positions bufferStart onward, laid side by side one view-width
 * apart, and shows the current page by scrolling to its slot. A drag moves the scroll offset
 * directly. On release, snapToScreen starts a Scroller animation and records the target slot in
 * nextScreen. computeScroll runs that animation; when it ends, computeScroll turns the slot into
 * the new adapter index, rebuilds the window with reloadViews and calls the listener. Adapter data
 * changes reach reloadViews through ViewFlowDataObserver.
 */
package com.beltetia.wllocation.widget.ViewFlow;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.beltetia.wllocation.ResourceIds;

import java.util.LinkedList;

/**
 * Horizontal pager over an Adapter: one full-size page per item, swiped left or right and snapped
 * to the nearest page. Only the current page and up to sidebuffer pages on each side are kept as
 * child views. Each change of page is reported to the ViewSwitchListener.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told when the shown page changes.
     */
    public interface ViewSwitchListener {
        /**
         * @param view     the page now shown
         * @param position its position in the adapter, from 0
         */
        void onSwitched(View view, int position);
    }

    /**
     * It is compared with the velocity from computeCurrentVelocity(1000, ...), so it is in pixels
     * per second.
     */
    private static final int SNAP_VELOCITY = 1000;
    private static final int INVALID_SCREEN = -1;

    /**
     * Kept in the same order as the children: entry i is adapter position bufferStart + i.
     */
    private final LinkedList<View> loadedViews = new LinkedList<View>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private final DataSetObserver dataSetObserver = new ViewFlowDataObserver(this);
    private Adapter adapter;
    private ViewSwitchListener switchListener;
    private VelocityTracker velocityTracker;
    /**
     * The number of pages kept on each side of the current one; with 2 the window holds at most 5
     * views. The sidebuffer attribute overrides it.
     */
    private int sideBuffer = 2;
    /**
     * Adapter position of the page shown.
     */
    private int currentAdapterIndex;
    /**
     * Adapter position of the first loaded view.
     */
    private int bufferStart;
    /**
     * The slot in loadedViews that the running snap is heading for; computeScroll commits it once
     * the Scroller finishes.
     */
    private int nextScreen = INVALID_SCREEN;
    private float lastMotionX;
    private boolean dragging;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ViewFlow);
            sideBuffer = array.getInt(ResourceIds.Styleable.ViewFlow_sidebuffer, sideBuffer);
            array.recycle();
        }
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        this.switchListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's first page.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the old adapter stops its data changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentAdapterIndex = 0;
        reloadViews();
    }

    @Override
    public View getSelectedView() {
        int index = currentAdapterIndex - bufferStart;
        return index >= 0 && index < loadedViews.size() ? loadedViews.get(index) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return currentAdapterIndex;
    }

    /**
     * Jumps to a page without scrolling and reports the switch.
     */
    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Stopping a running snap and clearing nextScreen keep computeScroll from later committing
        // a slot that belongs to the old window.
        scroller.forceFinished(true);
        nextScreen = INVALID_SCREEN;
        // The position is clamped into range: with 3 items, 7 becomes 2 and -1 becomes 0.
        currentAdapterIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
        reloadViews();
        notifySwitched();
    }

    /**
     * Rebuilds the loaded views around the current page, in adapter order.
     */
    void reloadViews() {
        // The old views are handed back to the adapter for reuse.
        LinkedList<View> old = new LinkedList<View>(loadedViews);
        loadedViews.clear();
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            requestLayout();
            return;
        }
        currentAdapterIndex = Math.min(currentAdapterIndex, adapter.getCount() - 1);
        // Example with sideBuffer 2 and 10 items: current 1 gives positions 0 to 3 and a scroll of
        // 1 × width; current 8 gives positions 6 to 9 and a scroll of 2 × width.
        bufferStart = Math.max(0, currentAdapterIndex - sideBuffer);
        int bufferEnd = Math.min(adapter.getCount() - 1, currentAdapterIndex + sideBuffer);
        for (int position = bufferStart; position <= bufferEnd; position++) {
            // Old views are offered as convertView in order; any left over when the window shrinks
            // are dropped.
            View convertView = old.isEmpty() ? null : old.removeFirst();
            View child = adapter.getView(position, convertView, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            loadedViews.add(child);
        }
        requestLayout();
        // Before the first layout getWidth() is 0, so this lands at 0; onLayout scrolls to the
        // right slot once the size is known.
        scrollTo((currentAdapterIndex - bufferStart) * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each page gets exactly this view's size, so every page is getWidth() wide and slot i
            // starts at i × width.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // This runs only when the size changed and no snap is running, so a moving animation is
        // not cut off.
        if (changed && scroller.isFinished()) {
            scrollTo((currentAdapterIndex - bufferStart) * (r - l), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a horizontal drag is taken from the children; taps still reach them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastMotionX = ev.getX();
            // A touch that lands during a snap is taken at once, so the user can catch the moving
            // pages.
            dragging = !scroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With nothing loaded there is nothing to drag, and the touch is left for other views.
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and scrolls toward later pages. The
                // target stays between the first and last loaded slot; for example, 3 children at
                // width 1080 allow 0 to 2160.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                int maxScroll = (getChildCount() - 1) * getWidth();
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second, capped at the system maximum; a positive
                // value means the finger moved right.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int screen = currentAdapterIndex - bufferStart;
                // A fast fling moves exactly one page from the current slot, if a page exists on
                // that side; a slow release goes to the nearest page.
                if (velocityX > SNAP_VELOCITY && screen > 0) {
                    snapToScreen(screen - 1);
                } else if (velocityX < -SNAP_VELOCITY && screen < getChildCount() - 1) {
                    snapToScreen(screen + 1);
                } else {
                    snapToDestination();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void snapToDestination() {
        final int width = getWidth();
        // Before layout the width is 0; returning here avoids dividing by it.
        if (width == 0) {
            return;
        }
        // Rounds to the nearest slot: width 1080 and scroll 1700 give (1700 + 540) / 1080 = 2.
        snapToScreen((getScrollX() + width / 2) / width);
    }

    /**
     * Scrolls to a loaded view; the page switch is made when the scroll ends.
     */
    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        nextScreen = whichScreen;
        final int delta = whichScreen * getWidth() - getScrollX();
        // The duration is 2 ms per pixel, so 540 px takes 1080 ms. A zero distance still records
        // nextScreen, and a later computeScroll commits it.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each draw moves to its current offset and asks for another
        // frame; the first call after it ends commits the pending slot.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextScreen != INVALID_SCREEN) {
            int newIndex = bufferStart + nextScreen;
            // nextScreen is cleared before reloadViews, so the commit happens once; landing back
            // on the current page changes nothing and reports nothing.
            nextScreen = INVALID_SCREEN;
            if (newIndex != currentAdapterIndex) {
                currentAdapterIndex = newIndex;
                reloadViews();
                notifySwitched();
            }
        }
    }

    private void notifySwitched() {
        if (switchListener != null) {
            switchListener.onSwitched(getSelectedView(), currentAdapterIndex);
        }
    }
}

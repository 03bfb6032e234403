/*
 * A ListView with pull-down-to-refresh through a header row and automatic load-more through a
 * footer row. onInterceptTouchEvent records whether a gesture is mostly horizontal or vertical;
 * onTouchEvent then turns a vertical pull made at the top of the list into header states through
 * onHeaderPulled and changeHeaderState. onScroll starts a footer load when the last row comes into
 * view. Owners register the two listeners and call onHeaderRefreshComplete and
 * onFooterRefreshComplete when their loads finish, since both rows stay in their loading state
 * until then.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.merchant.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    HeaderView headerView;
    private LinearLayout footerView;
    /**
     * Starts as DONE (3), set in initHeader; public, so owners can read it directly.
     */
    public int refreshState;
    /**
     * Measured once in initFooter; hiding the footer sets its bottom padding to minus this value.
     */
    private int footerHeight;
    private RotateAnimation arrowUpAnimation;
    private RotateAnimation arrowDownAnimation;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    /**
     * Pulls are ignored until setonHeaderRefreshListener turns this on.
     */
    private boolean headerEnabled;
    /**
     * Public switch checked by triggerLoadMore; false stops all automatic footer loads.
     */
    public boolean loadMoreEnabled = true;
    public int currentPage = 1;
    /**
     * Direction of the current gesture, fixed on its first move and cleared on ACTION_DOWN and
     * when a touch ends.
     */
    public MoveDir moveDir = MoveDir.NONE;
    float lastX;
    float lastY;
    /**
     * Sums of absolute movement since ACTION_DOWN, compared to pick moveDir.
     */
    float totalDeltaX;
    float totalDeltaY;

    /**
     * Latest first visible position from onScroll; a pull may only begin while it is 0.
     */
    private int firstVisibleItem;
    /**
     * Blocks a second load; set by triggerLoadMore and showFooterNoMore and cleared only by
     * onFooterRefreshComplete.
     */
    private boolean loadingMore = false;
    private Context context;

    public RefreshListView(Context context, AttributeSet attr) {
        super(context, attr);
        // Kept for the string lookups in setAdapter and changeHeaderState.
        this.context = context;
        init(context);
    }

    private void initFooter(Context context) {
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_foot, null);
        // The footer is measured before it is attached so its height is known for the negative
        // padding.
        ListViewUtils.measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        footerView.getMeasuredWidth();
        // hide the footer until more items are loading
        footerView.setPadding(0, 0, 0, footerHeight * -1);
        footerView.invalidate();
        addFooterView(footerView, null, false);
    }

    private void initHeader(Context context) {
        addHeaderView(headerView, null, false);
        // This view is its own scroll listener, which is what feeds onScroll; setting another
        // listener replaces it and stops load-more.
        setOnScrollListener(this);

        // The arrow turns half a turn about its centre; fill-after keeps it turned after the
        // animation ends, until clearAnimation.
        arrowUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setInterpolator(new LinearInterpolator());
        arrowUpAnimation.setDuration(250);
        arrowUpAnimation.setFillAfter(true);

        arrowDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setInterpolator(new LinearInterpolator());
        arrowDownAnimation.setDuration(200);
        arrowDownAnimation.setFillAfter(true);
        // Starts in DONE with pulls disabled, so nothing is handled until a header listener is
        // set.
        refreshState = 3;
        headerEnabled = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Fires when the last row is visible and the rows do not all fit on screen; e.g. 20 rows
        // with 8 visible from position 12 gives 12 + 8 = 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && totalItemCount > visibleItemCount) {
            triggerLoadMore();
        }
    }

    void triggerLoadMore() {
        // Repeated scroll callbacks at the end are absorbed by loadingMore, so the listener is
        // called once per load.
        if (getLastVisiblePosition() == (getCount() - 1) && !loadingMore && loadMoreEnabled) {
            // Zero padding reveals the footer while the page loads.
            footerView.setPadding(0, 0, 0, 0);
            loadingMore = true;
            if (footerListener != null) {
                footerListener.onFooterRefresh();
            }
        }
    }

    public void init(Context context) {
        if (headerView == null) {
            headerView = new HeaderView(context);
        }
        this.initHeader(context);
        this.initFooter(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float dx;
        float dy;
        switch(ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();

                dx = x - lastX;
                dy = y - lastY;

                float absDiff = Math.abs(dx);
                totalDeltaX += absDiff;

                absDiff = Math.abs(dy);
                totalDeltaY += absDiff;
                lastX = x;
                lastY = y;

                // Direction locks on the first move, and a tie counts as vertical; a first step of
                // dx 5, dy 2 gives X, and later vertical movement cannot change it before the next
                // ACTION_DOWN.
                if(totalDeltaX > totalDeltaY) {
                    if(moveDir == MoveDir.NONE)
                        moveDir = MoveDir.X;

                } else {
                    if(moveDir == MoveDir.NONE)
                        moveDir = MoveDir.Y;
                }

                break;

            case MotionEvent.ACTION_DOWN:
                moveDir = MoveDir.NONE;
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This overloads rather than overrides ListView.setAdapter(ListAdapter), so only calls whose
     * argument is declared as a BaseAdapter stamp the update time.
     */
    public void setAdapter(BaseAdapter adapter) {
        headerView.updateTimeView.setText(context.getString(R.string.final_update_time) + TimeFormatter.getCurrentTime());
        super.setAdapter(adapter);

    }

    public void setonFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setonHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
        headerEnabled = true;
    }

    /**
     * Header states; refreshState holds one of them.
     */
    static final int RELEASE_TO_REFRESH = 0;
    static final int PULL_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    static final int DONE = 3;

    /**
     * The pull distance is divided by this, so the header follows the finger at a third of its
     * speed.
     */
    private static final int PULL_RATIO = 3;
    /**
     * True while the current touch is tracking a pull, which started at pullStartY.
     */
    private boolean recordingPull;
    private float pullStartY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstVisibleItem == 0) {
                        recordingPull = true;
                        pullStartY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the list scrolls back to the top during the gesture, tracking starts from
                    // that point so the header does not jump.
                    if (!recordingPull && firstVisibleItem == 0) {
                        recordingPull = true;
                        pullStartY = ev.getY();
                    }
                    // A sideways gesture never pulls the header.
                    if (recordingPull && refreshState != REFRESHING && moveDir != MoveDir.X) {
                        // The pixel difference is cast to int before the division, so a 152 px
                        // drag gives 152 / 3 = 50.
                        onHeaderPulled((int) (ev.getY() - pullStartY) / PULL_RATIO);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing below the threshold just hides the header; releasing past it
                    // starts a refresh and calls the listener once.
                    if (refreshState == PULL_TO_REFRESH) {
                        changeHeaderState(DONE);
                    } else if (refreshState == RELEASE_TO_REFRESH) {
                        changeHeaderState(REFRESHING);
                        if (headerListener != null) {
                            headerListener.onHeaderRefresh();
                        }
                    }
                    // Reset on every lift or cancel, so the next gesture must again start at the
                    // top.
                    recordingPull = false;
                    moveDir = MoveDir.NONE;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void onHeaderPulled(int distance) {
        // With a content height of 60, distance 50 gives PULL_TO_REFRESH and top padding -10,
        // showing 50 px of header; from there, distance 70 switches to RELEASE_TO_REFRESH with
        // padding +10.
        final int headerHeight = headerView.getContentHeight();
        if (refreshState == RELEASE_TO_REFRESH) {
            // Keeps the list on its first row while the header is pulled.
            setSelection(0);
            // Moving back above the start point hides the header again.
            if (distance <= 0) {
                changeHeaderState(DONE);
            } else if (distance < headerHeight) {
                changeHeaderState(PULL_TO_REFRESH);
            }
        } else if (refreshState == PULL_TO_REFRESH) {
            setSelection(0);
            if (distance <= 0) {
                changeHeaderState(DONE);
            } else if (distance >= headerHeight) {
                changeHeaderState(RELEASE_TO_REFRESH);
            }
        } else if (refreshState == DONE && distance > 0) {
            changeHeaderState(PULL_TO_REFRESH);
        }
        // In DONE the padding is left as changeHeaderState set it.
        if (refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH) {
            headerView.setPadding(0, distance - headerHeight, 0, 0);
        }
    }

    void changeHeaderState(int state) {
        // previous lets the arrow animations run only on a real change, not on every move event.
        final int previous = refreshState;
        refreshState = state;
        switch (state) {
            case RELEASE_TO_REFRESH:
                headerView.showArrow(context.getString(R.string.release_to_refresh));
                if (previous != RELEASE_TO_REFRESH) {
                    headerView.arrowView.clearAnimation();
                    headerView.arrowView.startAnimation(arrowUpAnimation);
                }
                break;
            case PULL_TO_REFRESH:
                headerView.showArrow(context.getString(R.string.pull_to_refresh));
                // Coming back from release turns the arrow down again.
                if (previous == RELEASE_TO_REFRESH) {
                    headerView.arrowView.clearAnimation();
                    headerView.arrowView.startAnimation(arrowDownAnimation);
                }
                break;
            case REFRESHING:
                // Zero padding shows the whole header for the length of the refresh.
                headerView.setPadding(0, 0, 0, 0);
                headerView.showProgress(context.getString(R.string.pull_to_refresh_refreshing_label));
                break;
            default:
                // DONE and any other value land here: the header is pushed fully above the list
                // and the arrow reset.
                headerView.setPadding(0, -headerView.getContentHeight(), 0, 0);
                headerView.showArrow(context.getString(R.string.pull_to_refresh));
                headerView.arrowView.clearAnimation();
                break;
        }
    }

    /**
     * Hides the header after a refresh and stamps the update time.
     */
    public void onHeaderRefreshComplete() {
        headerView.updateTimeView.setText(context.getString(R.string.final_update_time) + TimeFormatter.getCurrentTime());
        changeHeaderState(DONE);
    }

    /**
     * Hides the footer after a page has loaded, so reaching the end loads again.
     */
    public void onFooterRefreshComplete() {
        // The text and progress are reset to the loading look so the next reveal in
        // triggerLoadMore shows them, even after showFooterNoMore changed them.
        loadingMore = false;
        footerView.setPadding(0, 0, 0, footerHeight * -1);
        showFooterText(R.string.listview_foot_loading, true);
    }

    /**
     * Shows the footer with the no-more-data text; reaching the end loads nothing until the footer
     * is enabled again.
     */
    void showFooterNoMore() {
        // Only onFooterRefreshComplete clears this flag again.
        loadingMore = true;
        footerView.setPadding(0, 0, 0, 0);
        showFooterText(R.string.no_more_data, false);
    }

    private void showFooterText(int textResId, boolean progress) {
        View progressView = footerView.findViewById(R.id.foot_progress);
        // A footer layout without these views is tolerated.
        if (progressView != null) {
            progressView.setVisibility(progress ? View.VISIBLE : View.GONE);
        }
        View textView = footerView.findViewById(R.id.foot_promt);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(textResId);
        }
    }
}

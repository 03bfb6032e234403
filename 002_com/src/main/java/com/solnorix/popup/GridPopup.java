package com.solnorix.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.List;

/**
 * GridPopup.java
 * <p/>
 * An ArrowPopupWindow whose content is a grid of items. Subclasses supply the grid view and the
 * item views; this class measures the grid, places the window below or above its anchor and
 * reports item clicks to the listener.
 */
public abstract class GridPopup<T> extends ArrowPopupWindow<T> {

    /**
     * The window's left edge keeps the anchor offset from the screen's left edge.
     */
    public static final int ALIGN_SCREEN_LEFT = 2;
    /**
     * The window's right edge keeps the anchor offset from the screen's right edge.
     */
    public static final int ALIGN_SCREEN_RIGHT = 4;
    /**
     * The window is centred on the anchor and kept on the screen.
     */
    public static final int ALIGN_ANCHOR_CENTER = 8;

    private final int popupWidth;
    private final AbsListView listView;
    private final GridPopupAdapter<T> adapter;
    private int alignModel = ALIGN_ANCHOR_CENTER;
    private int maxHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * @param context the context
     * @param width   the window width in pixels; 0 or less takes the screen width
     */
    public GridPopup(Context context, int width) {
        super(context);
        this.popupWidth = width;
        listView = initWindow(context);
        adapter = new GridPopupAdapter<T>(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GridItemClickListener<T>(this));
        setContentView(listView);
    }

    /**
     * Creates the grid that shows the items.
     */
    protected abstract AbsListView initWindow(Context context);

    /**
     * The height of one grid row in pixels.
     */
    public abstract int initViews();

    /**
     * The number of cells the grid shows for the given items.
     */
    public abstract int countItems(List items);

    /**
     * The view of one cell, as in Adapter.getView.
     */
    public abstract View getItemView(Object item, int position, View convertView, ViewGroup adapterView);

    /**
     * The grid's vertical spacing in pixels, or -1 when it is not known.
     */
    protected int refreshIfNotEmpty() {
        if (listView instanceof GridView) {
            return ((GridView) listView).getVerticalSpacing();
        }
        return -1;
    }

    protected int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIsOutsideTouchable(boolean outsideTouchable) {
        setOutsideTouchable(outsideTouchable);
    }

    /**
     * @param alignModel one of ALIGN_SCREEN_LEFT, ALIGN_SCREEN_RIGHT, ALIGN_ANCHOR_CENTER; any
     *                   other value centres the window on the anchor
     */
    public void setAlignModel(int alignModel) {
        this.alignModel = alignModel;
    }

    public void setPopupFocusable(boolean focusable) {
        setFocusable(focusable);
    }

    /**
     * @param maxHeight the largest window height in pixels; MATCH_PARENT (or any value below 1)
     *                  allows all the room the screen has on the chosen side of the anchor
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    List<T> getItems() {
        return items;
    }

    @Override
    public void setItems(List<T> newItems) {
        super.setItems(newItems);
        // A window that is already showing gets the new items at once, not only on the next show.
        if (isShowing()) {
            bindItems(items);
        }
    }

    @Override
    protected void onItemsChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindItems(List<T> pItems) {
        if (listView instanceof GridView) {
            ((GridView) listView).setNumColumns(getColumnCount());
        }
        adapter.notifyDataSetChanged();
    }

    void onItemClicked(View view, int position) {
        // Cells past the items (none by default) are not reported.
        if (getListener() != null && position >= 0 && position < items.size()) {
            getListener().onItemClick(this, view, items.get(position), position);
        }
    }

    @Override
    protected void onMeasureAndLayout(Rect anchorRect, View popupWindownView, View pAnchorView) {
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int width = popupWidth > 0 ? Math.min(popupWidth, screenWidth) : screenWidth;
        setWidth(width);
        ViewGroup.LayoutParams params = pAnchorView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pAnchorView.setLayoutParams(params);
        }

        // The grid's natural height: its rows, the spacing between them and its padding.
        final int columns = Math.max(1, getColumnCount());
        final int count = countItems(items);
        final int rows = (count + columns - 1) / columns;
        final int spacing = Math.max(0, refreshIfNotEmpty());
        int contentHeight = rows * initViews() + Math.max(0, rows - 1) * spacing
                + pAnchorView.getPaddingTop() + pAnchorView.getPaddingBottom();
        popupWindownView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The arrow and frame around the grid.
        final int chrome = Math.max(0, popupWindownView.getMeasuredHeight() - pAnchorView.getMeasuredHeight());
        int height = contentHeight + chrome;

        // Below the anchor when it fits or when there is more room below; above it otherwise.
        final int roomBelow = getScreenHeight() - anchorRect.bottom;
        final int roomAbove = anchorRect.top - getStatusBarHeight();
        final boolean above = height > roomBelow && roomAbove > roomBelow;
        int limit = above ? roomAbove : roomBelow;
        if (maxHeight > 0) {
            limit = Math.min(limit, maxHeight);
        }
        if (limit > 0 && height > limit) {
            height = limit;
        }
        setHeight(height);

        int x;
        if (alignModel == ALIGN_SCREEN_LEFT) {
            x = getAnchorOffset();
        } else if (alignModel == ALIGN_SCREEN_RIGHT) {
            x = screenWidth - width - getAnchorOffset();
        } else {
            x = anchorRect.centerX() - width / 2;
        }
        if (x + width > screenWidth) {
            x = screenWidth - width;
        }
        if (x < 0) {
            x = 0;
        }
        final int y = above ? anchorRect.top - height : anchorRect.bottom;
        setOffsets(x, y, above);
    }
}

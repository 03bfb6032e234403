package com.solnorix.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solnorix.popup.PopupResources.Animation2;
import com.solnorix.popup.PopupResources.Dimen;
import com.solnorix.popup.PopupResources.Id;
import com.solnorix.popup.PopupResources.Layout;
import com.solnorix.popup.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * ArrowPopupWindow.java
 * <p/>
 * This class extends the PopupWindow class and offers a simple list like working
 * experiences with pointer arrows (arrow up and arrow down)
 */
public abstract class ArrowPopupWindow<T> extends PopupWindow {
    /**
     * Items are replaced by setItems and appended by addItems. bindItems receives them only on the
     * next showAtAnchor.
     */
    protected static final String TAG = ArrowPopupWindow.class.getSimpleName();
    protected List<T> items = new LinkedList<T>();
    protected Context context;
    private int specFlags;
    private int offsetX;
    private int offsetY;
    private boolean anchorAbove, needsRefresh, initialized;
    private View rootView;
    private View contentView;  // User's view
    private ImageView arrowUp, arrowDown;
    private FrameLayout contentFrame;   // The frame inside the root view that holds the user's view
    private int arrowOffset, anchorOffset, screenWidth, screenHeight, statusBarHeight;
    private final Rect anchorRect = new Rect();  // Location is the relative coordinates in its parent window
    private final int[] anchorLocation = new int[2];
    private boolean transparentBackground = true;
    private OnItemClickListener<T> listener;
    private int columnCount = 1;  // Default is one column

    /**
     * Sets the window position and whether the window is shown above the anchor.
     *
     * @param anchorAbove true to show the window above the anchor with the down arrow
     */
    protected void setOffsets(int offsetX, int offsetY, boolean anchorAbove) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.anchorAbove = anchorAbove;
        // Marks that positioning was supplied. showAtAnchor throws if this bit is missing after
        // onMeasureAndLayout returns. Nothing shown clears it, so one call satisfies every later
        // show.
        specFlags |= 0x2;
    }

    public ArrowPopupWindow(Context context) {
        super(context);
        initWindow(context);
    }

    private void initViews() {
        initialized = true;
        arrowOffset = context.getResources().getDimensionPixelSize(Dimen.popup_default_arrow_offset);
        rootView = LayoutInflater.from(context).inflate(Layout.popup_content_container, null);
        contentFrame = (FrameLayout) rootView.findViewById(Id.popup_content_container);
        arrowUp = (ImageView) rootView.findViewById(Id.popup_pointer_arrow_up);
        arrowDown = (ImageView) rootView.findViewById(Id.popup_pointer_arrow_down);
    }

    private void initWindow(Context pContext) {
        this.context = pContext;
        initViews();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs after initViews, so the overridden setter gives the colour to the content
        // frame. The window itself gets a transparent background or none.
        setBackgroundDrawable(new ColorDrawable(0xB3111213));

        // Screen size and status bar height are read once here and never refreshed, so later
        // display changes are not picked up.
        final WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusBarHeight = readStatusBarHeight();
    }

    protected abstract void bindItems(List<T> pItems);

    protected void onItemsChanged() {
    }

    /**
     * Refresh its data source if it is not empty
     */
    private void refreshIfNotEmpty() {
        // An empty list skips only onItemsChanged. showAtAnchor still calls bindItems with it.
        if (!items.isEmpty()) {
            onItemsChanged();
        }
    }

    /**
     * Measures ArrowPopupWindow's content view and its pointer arrow and
     * controls its layout
     *
     * @param anchorRect       the anchor's bounds in its window
     * @param popupWindownView the window's root view that holds the pointer arrows
     * @param pAnchorView      user defined view set by using setContentView() method
     */
    protected abstract void onMeasureAndLayout(Rect anchorRect, View popupWindownView, View pAnchorView);

    private void updateArrowPosition() {
        // anchorAbove selects the down arrow, with the window above the anchor, and otherwise the
        // up arrow. The other arrow is INVISIBLE, so it still takes up layout space.
        final int id = anchorAbove ? Id.popup_pointer_arrow_down : Id.popup_pointer_arrow_up;
        View arrow = rootView.findViewById(id);
        if (id == Id.popup_pointer_arrow_up) {
            this.arrowUp.setVisibility(View.VISIBLE);
            this.arrowDown.setVisibility(View.INVISIBLE);
        } else if (id == Id.popup_pointer_arrow_down) {
            this.arrowUp.setVisibility(View.INVISIBLE);
            this.arrowDown.setVisibility(View.VISIBLE);
        }
        int leftMargin = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
        // Centres the arrow on the anchor in window-relative x. With anchor centre 300, arrow
        // width 40 and offsetX 100, the margin is 300 - 20 - 100 = 180. Negative results clamp to
        // 0.
        leftMargin = anchorRect.centerX() - arrow.getMeasuredWidth() / 2 - offsetX;
        final int width = getWidth() > 0 ? getWidth() : rootView.getMeasuredWidth();
        if (leftMargin < 0) {
            leftMargin = 0;
        } else if (width > 0 && leftMargin > width)leftMargin = width - arrow.getMeasuredWidth();
        layoutParams.leftMargin = leftMargin;
    }

    private void updateAnimationStyle() {
        final int screenW = screenWidth;
        final boolean onTop = anchorAbove;
        // Compares a window-relative x against quarters of the screen width. On a 1080 px wide
        // screen, 270 or less picks the left style and 810 or more the right.
        final int centerX = anchorRect.centerX();
        if (centerX <= screenW / 4) {
            setAnimationStyle(onTop ? Animation2.Animations_PopUpWindow_Left : Animation2.Animations_PopDownWindow_Left);
        } else if (centerX >= screenW * 3 / 4) {
            setAnimationStyle(onTop ? Animation2.Animations_PopUpWindow_Right : Animation2.Animations_PopDownWindow_Right);
        } else {
            setAnimationStyle(onTop ? Animation2.Animations_PopUpWindow_Center : Animation2.Animations_PopDownWindow_Center);
        }
    }

    public void showAtAnchor(View anchor) {
        if (contentView == null)
            throw new IllegalStateException("You need to set the content view using the setContentView method");
        // anchorRect must be filled before refresh and measurement, because onMeasureAndLayout
        // and both later steps read it.
        anchor.getLocationInWindow(anchorLocation);
        anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getWidth(), anchorLocation[1] + anchor.getHeight());
        // Items are bound before measuring, so the measured size includes them.
        if (needsRefresh) {
            refreshIfNotEmpty();
            bindItems(items);
        }
        View v = getContentView();
        // getContentView returns rootView, the frame that holds both arrows, while contentView is
        // the user's view inside it. The subclass must call setOffsets from here.
        onMeasureAndLayout(anchorRect, v, contentView);
        if ((specFlags & 0x02) != 0x02) {
            throw new IllegalStateException("onMeasureAndLayout() did not set the widget specification by calling setWidgetSpecs()");
        }
        // Both steps read offsetX and anchorAbove, so they must follow onMeasureAndLayout.
        updateArrowPosition();// Update its pointer arrows regarding the anchor
        updateAnimationStyle();// Update its animation style
        showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    /*
     * Read the height of the system status bar by using internal api
     * note: this method is NOT 'official', it relies on a non-public resource class
     */
    private int readStatusBarHeight() {
        try {
            // The field holds an int resource id, which is read back through toString and
            // parseInt. Any of the caught failures falls through to a height of 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            String statusHeight = field.get(obj).toString();
            int resId = Integer.parseInt(statusHeight);
            return context.getResources().getDimensionPixelSize(resId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    public void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    /**
     * Null or empty input is a no-op and does not mark the window for rebinding.
     */
    public void addItems(List<T> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        this.items.addAll(newItems);
        needsRefresh = true;
    }

    protected int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Both arrow views exist from the constructor on, so these setters work before any show.
     */
    public void setArrowUpResource(int resId) {
        this.arrowUp.setImageResource(resId);
    }

    public void setItems(List<T> newItems) {
        // The list is cleared first, so null or empty input leaves it empty and still marks it for
        // rebinding on the next show.
        items.clear();
        if (newItems == null || newItems.isEmpty()) {
            needsRefresh = true;
            return;
        }
        items.addAll(newItems);
        needsRefresh = true;
    }

    protected int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setArrowDownResource(int resId) {
        this.arrowDown.setImageResource(resId);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    public int getAnchorOffset() {
        return anchorOffset;
    }

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    /**
     * Returns the arrow for the side chosen by the last setOffsets call, or the up arrow before
     * any call.
     */
    public Drawable getArrowDrawable() {
        return anchorAbove ? arrowDown.getDrawable() : arrowUp.getDrawable();
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // When called from the super constructor, field initialisers have not run yet.
        // contentFrame is then null and transparentBackground still reads false.
        if (contentFrame != null) {
            // The super class calls this method before the views of this class are created
            contentFrame.setBackgroundDrawable(background);
        }
        // The given drawable only reaches the content frame. The window gets a fully transparent
        // colour or no background.
        if (transparentBackground) super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        else super.setBackgroundDrawable(null);
    }

    @Override
    public void setContentView(View contentView) {
        // A null view is stored and leaves showAtAnchor to throw. A non-null view is wrapped in
        // rootView, which becomes the window's content.
        if (this.contentView != null) {
            contentFrame.removeView(this.contentView);
        }
        this.contentView = contentView;
        if (contentView != null) {
            contentFrame.addView(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            super.setContentView(rootView);
        }
    }
}

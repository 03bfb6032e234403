package com.solnorix.commons.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solnorix.merchant.R;

/**
 * This is a base class of a title bar.
 * Extends this class to build your own title bar.
 */
public abstract class BaseTitleBarWidget extends FrameLayout {
    /**
     * This is the handler-interface for click-events on buttons.
     */
    public static interface OnBtnClickListener {
        /**
         * This method is called when the left button is clicked.
         * 
         * @param view -- the left button.
         */
        public void onLeftBtnClick(View view);

        /**
         * This method is called when the right button is clicked.
         * 
         * @param view -- the right button.
         */
        public void onRightBtnClick(View view);
    }

    /**
     * This is the handler-interface for click-events on the title.
     */
    static public interface OnTitleClickListener {
        /**
         * This method is called when the title view is clicked.
         * 
         * @param view -- the title view.
         */
        public void onTitleClick(View view);
    }

    /**
     * The three containers come from the inflated layout. The created views are placed inside
     * them, and the containers, not those views, take the clicks.
     */
    protected FrameLayout leftContainer;
    protected FrameLayout titleContainer;
    protected FrameLayout rightContainer;

    /**
     * The click adapters read these at click time; while one is null, clicks on that part do
     * nothing.
     */
    protected OnBtnClickListener btnClickListener;
    protected OnTitleClickListener titleClickListener;

    /**
     * Maps the visibility attribute index 0, 1, 2 to the View constants. The checks in
     * applyAttributes only ever look up indices 1 and 2.
     */
    private static final int[] VISIBILITY_CODES = { View.VISIBLE, View.INVISIBLE,
        View.GONE };

    public BaseTitleBarWidget(Context context) {
        this(context, null);
    }

    public BaseTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBarWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // initViews must run before applyAttributes, because the visibility setters use the
        // containers it assigns. It also calls the abstract create methods before any subclass
        // field initializer or constructor body has run.
        initViews(context);
        applyAttributes(context, attrs);
    }

    /**
     * This method creates the left view.
     * The left view is usually a button or an image button.
     * The concrete implement makes sure of the content in the left view.
     * 
     * @param context -- the context
     * @return the left view.
     */
    protected abstract View createLeftView(Context context);

    /**
     * This method creates the right view.
     * The right view is usually a button or an image button.
     * The concrete implement makes sure of the content in the right view.
     * 
     * @param context -- the context
     * @return the right view.
     */
    protected abstract View createRightView(Context context);

    /**
     * This method creates the title view.
     * The title view is usually a wrapper of a text or an image, or both.
     * The concrete implement makes sure of the content in the title view.
     * 
     * @param context -- the context
     * @return the title view.
     */
    protected abstract View createTitleView(Context context);

    /**
     * @return the OnBtnClickListener of this title bar.
     * @see #setOnBtnClickListener(OnBtnClickListener)
     */
    public OnBtnClickListener getOnBtnClickListener() {
        return btnClickListener;
    }

    /**
     * @return the OnTitleClickListener of this title bar.
     * @see #setOnTitleClickListener(OnTitleClickListener)
     */
    public OnTitleClickListener getOnTitleClickListener() {
        return titleClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. It replaces whatever height the XML or the parent's LayoutParams
        // gave with the fixed title bar height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(R.dimen.wlqq_title_bar_height);
    }

    /**
     * Sets the visibility of the left button of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setLeftBtnVisibility(int visibility) {
        leftContainer.setVisibility(visibility);
    }

    /**
     * Registers a callback to be called when the left or the right button
     * is clicked.
     * 
     * @param onBtnClickListener the onBtnClickListener
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.btnClickListener = onBtnClickListener;
    }

    /**
     * Registers a callback to be called when the title is clicked.
     * 
     * @param onTitleClickListener the onTitleClickListener
     */
    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.titleClickListener = onTitleClickListener;
    }

    /**
     * Sets the visibility of the right button of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setRightBtnVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    /**
     * Sets the visibility of the title of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setTitleVisibility(int visibility) {
        titleContainer.setVisibility(visibility);
    }

    /**
     * Applies the attributes from attrs.
     * 
     * @param context -- the context.
     * @param attrs -- the attribute set.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // When built from code, the containers keep the visibility set in the layout.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarWidget);
        int leftBtnVis;
        int titleVis;
        int rightBtnVis;
        if (null != a) {
            leftBtnVis = a.getInt(R.styleable.TitleBarWidget_leftBtnVisibility,
                View.VISIBLE);
            titleVis = a
                    .getInt(R.styleable.TitleBarWidget_titleVisibility, View.VISIBLE);
            rightBtnVis = a.getInt(R.styleable.TitleBarWidget_rightBtnVisibility,
                View.VISIBLE);

            // View.VISIBLE is 0, so a missing attribute or an explicit 0 falls outside this range
            // and leaves the layout's visibility. Values above 2 are ignored rather than reading
            // past the array.
            if (leftBtnVis > 0 && leftBtnVis <= 2) {
                setLeftBtnVisibility(VISIBILITY_CODES[leftBtnVis]);
            }
            if (titleVis > 0 && titleVis <= 2) {
                setTitleVisibility(VISIBILITY_CODES[titleVis]);
            }
            if (rightBtnVis > 0 && rightBtnVis <= 2) {
                setRightBtnVisibility(VISIBILITY_CODES[rightBtnVis]);
            }

            a.recycle();
        }
    }

    /**
     * Initializes the views when construct.
     * 
     * @param context -- the context.
     */
    private void initViews(Context context) {
        // Inflates the layout's children directly into this view. The layout must provide
        // FrameLayouts with these three ids, or the casts below fail.
        LayoutInflater.from(context).inflate(R.layout.wlqq_widget_base_title_bar, this);

        leftContainer = (FrameLayout) findViewById(R.id.left_btn_container);
        titleContainer = (FrameLayout) findViewById(R.id.title_container);
        rightContainer = (FrameLayout) findViewById(R.id.right_btn_container);

        // One LayoutParams instance is shared by all three children, so changing it later affects
        // each of them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        View left = createLeftView(context);
        // A null view keeps whatever the layout already put in the container. Otherwise the
        // container's content is replaced.
        if (null != left) {
            leftContainer.removeAllViews();
            leftContainer.addView(left, params);
        }

        View title = createTitleView(context);
        if (null != title) {
            titleContainer.removeAllViews();
            titleContainer.addView(title, params);
        }

        View right = createRightView(context);
        if (null != right) {
            rightContainer.removeAllViews();
            rightContainer.addView(right, params);
        }

        leftContainer.setClickable(true);
        rightContainer.setClickable(true);
        titleContainer.setClickable(true);

        // The adapters keep this widget and look up the listener on each click, so listeners set
        // after construction still work.
        leftContainer.setOnClickListener(new LeftBtnClickAdapter(this));
        rightContainer.setOnClickListener(new RightBtnClickAdapter(this));
        titleContainer.setOnClickListener(new TitleClickAdapter(this));
    }
}
